#!/usr/bin/env bash
# Unpacks each AAR copied by maven-dependency-plugin, puts its classes where javac and the tests see
# them, and links the app's resources with every library's through Debian's aapt, writing R.java for
# the app and for each library package, and the resource APK that Robolectric reads.
# Arguments: <aar dir> <generated source dir> <classes dir> <target dir>
set -euo pipefail
aars=$1 gen=$2 classes=$3 target=$4
mkdir -p "$gen" "$classes"
res_args=() packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res \
  "${res_args[@]}" --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -A src/main/assets -F "$target/resources.ap_"
