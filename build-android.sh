#!/usr/bin/env bash
# Maven's generate-sources step (pom.xml): unpacks the AARs onto the class path, makes R with Debian's
# aapt and the resources APK that Robolectric loads, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r $T/classes/com/android/tools

unpack() { # $1 = file listing AAR paths (':'-separated), $2 = class output dir
  tr ':' '\n' < "$1" | while read -r aar; do
    [ -n "$aar" ] || continue
    d=$T/aars/$(basename "$aar" .aar)
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$aar" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*'
      done
      if [ -d "$d/res" ]; then # aapt 1 does not read three aapt2-era forms
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr) format="[^"]*" (name="android:)#\1 \2#g' {} +
        find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
      touch "$d/.done"
    fi
    if [ "$2" = "$T/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then echo "$d"; fi
  done
}

resdirs=$(unpack $T/aars.txt $T/classes)
unpack $T/test-aars.txt $T/test-classes > /dev/null

args=() pkgs=()
for d in $resdirs; do
  args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${args[@]}" -A src/main/assets \
  -J $T/generated-sources/r -F $T/resources.ap_ \
  --custom-package com.belbenor --extra-packages "$extra"

cat > $T/classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.belbenor
EOF
