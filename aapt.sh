#!/bin/bash
# Build step, called by pom.xml in generate-sources with the target folder. Maven puts no AAR on a
# class path, so each AAR that it copied (target/aar/main, target/aar/test) is unzipped into its
# own folder and its jars into target/classes or target/test-classes. Then aapt makes R for the app
# and for each main AAR's package, and the resources apk that Robolectric reads.
set -e
target=$1
cd "$(dirname "$0")"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=(-S src/main/res)
packages=()
for kind in main test; do
    classes=$target/classes
    if [ $kind = test ]; then classes=$target/test-classes; fi
    for aar in "$target"/aar/$kind/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
        done
        if [ $kind = main ]; then
            if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
            packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
        fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
