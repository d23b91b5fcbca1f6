#!/bin/bash
# Unpacks the AARs that Maven copied into $1: their classes go to $2/classes, their resources
# are compiled with the app's by Debian's aapt into $2/resources.apk, with R for the app and the
# library packages in $2/generated-sources/r. Robolectric finds the apk through test_config.properties.
set -e
aars=$1 target=$2
cd "$(dirname "$0")"
res=(-S src/main/res)
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$target/classes"; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.drawerlayout:androidx.vectordrawable:androidx.viewpager \
  -J "$target/generated-sources/r" -F "$target/resources.apk"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$target/resources.apk" \
  "$PWD/src/main/AndroidManifest.xml" > "$target/test-classes/com/android/tools/test_config.properties"
