#!/usr/bin/env bash
# Makes R (for the app, each AAR's package and the app's other R packages) and the resource
# package Robolectric reads, with Debian's aapt: aapt.sh <R source dir> <resource package>.
set -euo pipefail
cd "$(dirname "$0")"
aars=android-libs/target/aars
args=() packages=(cn.melberix.android.account com.melberix.toolssdk)
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p "$1"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$1" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$2"
