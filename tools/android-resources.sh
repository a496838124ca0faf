#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into TARGET (classes into target/classes,
# test AARs into target/test-classes) and links the app's resources with the AARs' res/ through
# Debian's aapt: R sources into TARGET/generated-sources/r, the resource APK into
# TARGET/resources.ap_, which Robolectric finds through test_config.properties.
set -euo pipefail
target=$1
cd "$(dirname "$0")/.."

unpack() { # AAR DIR CLASSES: unzip AAR into DIR and its jars into CLASSES
  mkdir -p "$2" && unzip -q -o "$1" -d "$2"
  for jar in "$2"/classes.jar "$2"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$3"
  done
  return 0
}

rm -rf "$target/aar-unpacked"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
resources=() packages=()
for aar in "$target"/aars/*.aar; do
  dir=$target/aar-unpacked/$(basename "$aar" .aar)
  unpack "$aar" "$dir" "$target/classes"
  [ -d "$dir/res" ] && resources+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in "$target"/test-aars/*.aar; do
  unpack "$aar" "$target/aar-unpacked/test/$(basename "$aar" .aar)" "$target/test-classes"
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${resources[@]}" \
  -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"

echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
