#!/usr/bin/env bash
# Build step: links the app's resources and its libraries' (unpacked by build.AarPour) with Debian's aapt.
# Writes R.java for the app and for each library package, the resource apk, and the
# test_config.properties through which Robolectric finds them.
# Usage: aapt.sh manifest appRes libRes genDir apkFile testClassesDir
set -euo pipefail
manifest=$1 appres=$2 libres=$3 gen=$4 apk=$5 testclasses=$6
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$gen" "$(dirname "$apk")" "$testclasses/com/android/tools"
args=(-S "$appres")
packages=()
while read -r lib pkg; do
  [ -d "$libres/$lib/res" ] && args+=(-S "$libres/$lib/res")
  [ "$pkg" != com.weather.react ] && packages+=("$pkg")
done < "$libres/packages.txt"
# app.seeker_peel is the app's R under the name some files use.
packages+=(app.seeker_peel)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" "${args[@]}" -I "$framework" \
  -J "$gen" -F "$apk" --extra-packages "$extra"
cat > "$testclasses/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$apk
android_merged_manifest=$manifest
android_custom_package=com.weather.react
PROPS
