#!/usr/bin/env bash
# Unpacks each AAR copied to $1/aar-files into $1/aars/<name>/ (res/ and manifest for aapt)
# rewritten where Debian's aapt (aapt 1) reads an older syntax, and merges its classes.jar and libs/*.jar into $1/classes, the jar this project installs.
set -euo pipefail
target=$1
rm -rf "$target/aars"
mkdir -p "$target/aars" "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  dir="$target/aars/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -n "$jar" -d "$target/classes"; fi
  done
done
# aapt 1 knows <item type="id"> but not <id>, and refuses a format given again to an android: attr.
find "$target/aars" -path '*/res/values*/*.xml' -exec sed -i \
  -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
