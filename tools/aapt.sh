#!/bin/bash
# Unpacks every AAR dependency and puts its classes into target/classes, then makes R (for the app and for
# every library package, with the same ids) and the resources file that Robolectric loads, with Debian's aapt.
set -e
target=$1
cd "$(dirname "$0")/.."
res=() pkgs=()
mkdir -p "$target/classes" "$target/generated-sources/r"
for file in "$target"/aars/*.aar; do
  aar=${file%.aar}
  [ -d "$aar" ] || unzip -q "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qqn "$aar/classes.jar" -d "$target/classes"
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/app.ap_"
