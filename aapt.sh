#!/bin/bash
# Unpacks the support library's AARs (classes into target/classes, res for aapt) and builds R and
# target/resources.ap_ with Debian's aapt. Run by Maven in generate-sources: aapt.sh <aar dir> <R dir>
set -e
aars=$1
rdir=$2
classes=target/classes
mkdir -p "$classes" "$rdir"
res_args=()
packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$rdir" \
  -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
