#!/bin/sh
# Unpacks the AARs, puts their classes on the class path and runs Debian's aapt over the app's and the
# libraries' resources: R for the app, the ad module and each library, and the resource apk Robolectric reads.
set -e
t=target; cd $t/aars
for f in *.aar; do d=${f%.aar}; mkdir -p $d; unzip -qo $f -d $d; done
S=""; P="com.ads.module"
for d in */; do d=${d%/}
  [ -f $d/classes.jar ] && (mkdir -p ../classes && cd ../classes && unzip -qo ../aars/$d/classes.jar)
  if [ -d $d/res ]; then S="$S -S $t/aars/$d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"; fi
done
cd ../..
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r --extra-packages $P -F $t/resources.ap_
