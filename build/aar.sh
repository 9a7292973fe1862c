#!/bin/bash
# Unpacks the support library AARs copied by maven-dependency-plugin: their classes go straight
# into target/classes; their res folders and packages feed aapt, which writes R and the resource
# APK that Robolectric loads. The assets are zipped in afterwards (aapt refuses Arabic file names),
# by jar, which marks the names as UTF-8: Robolectric cannot open an Arabic name left unmarked.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r $T/unpacked
RES=()
PKGS=()
for aar in $T/aars/*.aar; do
    d=$T/unpacked/$(basename "$aar" .aar)
    rm -rf "$d" && mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        RES+=(-S "$d/res")
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${RES[@]}" --extra-packages "$EXTRA" \
    -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
(cd src/main && jar --update --no-manifest --file ../../$T/resources.ap_ assets)
