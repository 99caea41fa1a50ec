#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied the
# AARs to target/aar/main/*.aar (compile scope) and target/aar/test/*.aar (test scope).
# Unpacks them, puts their classes on the class path (target/classes, resp. target/test-classes) and
# runs aapt over the app's and the AARs' resources: R.java for the app and every AAR package, plus
# target/resources.apk for Robolectric.
# usage: aapt.sh <basedir> <build-dir> [framework-res.apk]
set -euo pipefail
base=$1
out=$2
fw=${3:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw not found: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # <zip> <dest-dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$(realpath "$1")"); fi
}
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
unpack_aar() { # <aar> <classes-dest>; leaves the unpacked AAR in <aar without .aar>/
  local d=${1%.aar} j
  rm -rf "$d" && extract "$1" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then extract "$j" "$2"; fi
  done
}

app_pkg=$(manifest_package "$base/src/main/AndroidManifest.xml")
res_args=(-S "$base/src/main/res")
pkgs=()
for a in "$out"/aar/main/*.aar; do
  unpack_aar "$a" "$out/classes"
  d=${a%.aar}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(manifest_package "$d/AndroidManifest.xml")
  if [ -n "$p" ] && [ "$p" != "$app_pkg" ] && [[ " ${pkgs[*]-} " != *" $p "* ]]; then pkgs+=("$p"); fi
done
for a in "$out"/aar/test/*.aar; do
  if [ -f "$a" ]; then unpack_aar "$a" "$out/test-classes"; fi
done

assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi

rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r"
pkgs+=(com.alletia.sdatamanager) # the library package whose R the request task reads
extra=$(IFS=:; echo "${pkgs[*]-}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" ${assets[@]+"${assets[@]}"} \
  -I "$fw" -J "$out/generated-sources/r" -F "$out/resources.apk"
# the checked-in com/brimelia/Manifest.java is the one that stays
rm -f "$out/generated-sources/r/com/brimelia/Manifest.java"
