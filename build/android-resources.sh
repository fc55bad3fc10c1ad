#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes or target/test-classes, resources for
# aapt) and runs Debian's aapt to make R and the resource package that Robolectric loads.
# Run by Maven (exec-maven-plugin) in generate-sources, from the project root.
set -euo pipefail
t=target
stamp=$t/android/stamp
if [[ -f $stamp && -z $(find src/main/res src/main/AndroidManifest.xml $t/aars-main.txt $t/aars-test.txt -newer "$stamp" 2>/dev/null) ]]; then
  exit 0
fi
rm -rf "$t/aars" "$t/generated-sources/r" "$t/android"
mkdir -p "$t/aars" "$t/generated-sources/r" "$t/android" "$t/classes" "$t/test-classes"

unpack() { # $1 = jar, $2 = output folder; unzip exits 11 when an exclusion matches nothing
  unzip -q -o "$1" -d "$2" -x 'META-INF/*' module-info.class || [[ $? == 11 ]]
}

res_args=() packages=() n=0
for kind in main test; do
  aars=()
  IFS=: read -r -a aars < "$t/aars-$kind.txt" || true
  out=$t/classes; [[ $kind == test ]] && out=$t/test-classes
  for aar in "${aars[@]}"; do
    n=$((n + 1)); dir=$t/aars/$n
    unzip -q -o "$aar" -d "$dir"
    [[ -f $dir/classes.jar ]] && unpack "$dir/classes.jar" "$out"
    for lib in "$dir"/libs/*.jar; do [[ -f $lib ]] && unpack "$lib" "$out"; done
    [[ $kind == main ]] || continue
    [[ -d $dir/res ]] && res_args+=(-S "$dir/res")
    if [[ -s $dir/R.txt ]]; then
      packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" \
  -J "$t/generated-sources/r" -F "$t/android/resources.ap_" --extra-packages "$extra"
touch "$stamp"
