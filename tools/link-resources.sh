#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks each AAR that target/aar holds, puts its classes onto the
# class path (target/classes) and links src/main/res with every AAR's res through Debian's aapt into
# target/resources.ap_, writing R for the app, for com.norvelin.s.g.s and for each library package.
set -e
framework_res=$1
mkdir -p target/classes target/generated-sources/r
res_dirs=()
packages=com.norvelin.s.g.s
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
  if [ -d "$dir/res" ]; then
    res_dirs+=(-S "$dir/res")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
  -J target/generated-sources/r -F target/resources.ap_ -A src/main/assets \
  -S src/main/res "${res_dirs[@]}" --extra-packages "$packages"
