#!/usr/bin/env bash
# Called by pom.xml in generate-sources: unzips the AARs that maven-dependency-plugin copied into target/aar,
# puts their classes into target/classes, and runs aapt for the R classes and the resource APK.
set -e
t=target
mkdir -p $t/aar-unpacked $t/classes $t/generated-sources/r
for a in $t/aar/*.aar; do
  d=$t/aar-unpacked/$(basename $a .aar)
  if [ ! -d $d ]; then
    mkdir -p $d
    unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
      # exit code 11: the jar has no META-INF to leave out
      if [ -f $j ]; then unzip -qo $j -d $t/classes -x 'META-INF/*' || [ $? = 11 ]; fi
    done
  fi
done
res=(); pkgs=
for d in $t/aar-unpacked/*; do
  [ -d $d/res ] && res+=(-S $d/res)
  if [ -s $d/R.txt ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$1" --extra-packages "${pkgs#:}" -J $t/generated-sources/r -F $t/resources.ap_
