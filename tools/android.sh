#!/usr/bin/env bash
# Build step run by Maven (antrun): unzips the AARs that Maven copied into the class folders,
# then compiles src/main/res with Debian's aapt into resources.ap_ and the androidx R classes.
set -euo pipefail
out=$1
framework=$2
res=(-S src/main/res)
unpack() {
  local from=$1 classes=$2
  mkdir -p "$classes"
  for aar in "$from"/*.aar; do
    [ -f "$aar" ] || continue
    local dir="$out/aars/unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" && rm -f "$classes/META-INF/MANIFEST.MF"
    done
    if [ "$classes" = "$out/classes" ] && [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  done
}
unpack "$out/aars/main" "$out/classes"
unpack "$out/aars/test" "$out/test-classes"
rm -rf "$out/aapt-r" && mkdir -p "$out/aapt-r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
  -J "$out/aapt-r" -F "$out/resources.ap_" --extra-packages androidx.core:androidx.recyclerview
# the manifest package's R is not the code's R: the hand-written R.java files are
rm -rf "$out/aapt-r/com"
