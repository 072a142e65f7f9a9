#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the support library's AARs onto the class paths and
# makes R (for the app and for every AAR package) and the resources apk that Robolectric loads.
set -euo pipefail
out=target
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res=() packages=()
for kind in main test; do
  classes=$out/classes; [ $kind = test ] && classes=$out/test-classes
  for aar in "$out"/aar/$kind/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  done
done
aapt package -f -m --auto-add-overlay --min-sdk-version 16 --target-sdk-version 34 \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
