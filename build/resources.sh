#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs that the dependency plugin copied into target/aar
# (and Robolectric's into target/aar-test), puts their classes on the class path, and links the
# app's and the libraries' resources with Debian's aapt2 into R.java (for the app and every library
# package) and the resources apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
PKG=com.renrolin.retouch.removeobject.photo
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aapt2 $T/generated-sources/r

# Unpacks each AAR of folder $1 once and its classes into folder $2, passing over those that the
# main build already has.
unpack() {
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        [ "$1" != $T/aar ] && [ -e $T/aar/$(basename "$aar") ] && continue
        dir=${aar%.aar}
        [ -f "$dir/.done" ] && continue
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
        done
        touch "$dir/.done"
    done
}
unpack $T/aar $T/classes
unpack $T/aar-test $T/test-classes

# Compiles each library's resources once; the app's own every time.
packages=()
libs=()
for dir in $T/aar/*/; do
    name=$(basename "$dir")
    lib=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -d "$dir/res" ] || continue
    packages+=("$lib")
    if [ ! -f $T/aapt2/$name.zip ]; then
        aapt2 compile --dir "$dir/res" -o $T/aapt2/$name.zip
    fi
    libs+=($T/aapt2/$name.zip)
done
rm -f $T/aapt2/app.zip
aapt2 compile --dir src/main/res -o $T/aapt2/app.zip

# ThemeAttrs.strokeAttrs reads RoundCornerFrameLayout's radius at the fixed attribute id 2130968807.
echo "$PKG:attr/roundCornerRadius = 0x7f0400e7" > $T/aapt2/stable-ids.txt

extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o $T/retouch.ap_ -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
    --java $T/generated-sources/r --extra-packages "$extra" --stable-ids $T/aapt2/stable-ids.txt \
    --auto-add-overlay "${libs[@]}" -R $T/aapt2/app.zip
