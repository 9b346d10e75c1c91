#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the classes of the AARs
# that maven-dependency-plugin copied to target/aars, then makes R.java and the resource APK with
# Debian's aapt from the app's res and the libraries' res.
set -euo pipefail
out=target
framework=/usr/share/android-framework-res/framework-res.apk

# unpack DIR CLASSES: unzips each AAR of DIR and puts its jars' classes in CLASSES.
unpack() {
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$out/aars/unpacked/$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
        done
    done
}
unpack "$out/aars/main" "$out/classes"
unpack "$out/aars/test" "$out/test-classes"

# aapt v1 takes the first -S on a clash: the app's res first, then each library before the ones it
# depends on (a library's R.txt counts its dependencies' resources too, so the longest goes first).
res=(-S src/main/res)
packages=()
for dir in $(for aar in "$out"/aars/main/*.aar; do
                 d="$out/aars/unpacked/$(basename "$aar" .aar)"
                 echo "$(cat "$d/R.txt" 2>/dev/null | wc -l) $d"
             done | sort -rn | awk '$1 > 0 { print $2 }'); do
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

mkdir -p "$out/generated-sources/r" "$out/android"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$out/generated-sources/r" -F "$out/android/resources.ap_"
