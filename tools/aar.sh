#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aar/main, target/aar/test), puts their classes on the
# class paths (target/classes, target/test-classes) and runs aapt once over the app's and the AARs' res/.
# Usage: aar.sh <target dir> <R package> <framework-res.apk>
set -euo pipefail
target=$1; rpkg=$2; framework=$3
base=$(cd "$target/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar/x"
res_args=(); packages=()
unpack() { # aar, class folder, "res" to feed its resources to aapt
    local dir="$target/aar/x/$(basename "$1" .aar)"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    if [ "${3:-}" = res ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
    fi
}
for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$target/classes" res; done
for aar in "$target"/aar/test/*.aar; do
    [ -f "$target/aar/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -0 arsc \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" --custom-package "$rpkg" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
