#!/usr/bin/env bash
# Unzips the library AARs (classes into target/classes, androidx.test monitor into target/test-classes)
# and runs aapt once: R.java for the app and every library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
base=$1 target=$2
aars=$target/aar
mkdir -p "$target/classes" "$target/test-classes" "$target/gen"
res_args=() packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar) dir=$aars/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  fi
  dest=$target/classes
  [ "$name" = monitor ] && dest=$target/test-classes
  if [ -f "$dir/classes.jar" ]; then (cd "$dest" && jar xf "$dir/classes.jar" && rm -rf META-INF); fi
  [ "$name" = monitor ] && continue
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$target/gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F "$target/resources.ap_"
