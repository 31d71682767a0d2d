#!/bin/bash
# Prepares the Android side of the Maven build (run by exec-maven-plugin in generate-sources):
# the compiled source set without the excluded files, the AARs' classes on the class path,
# one resource table linked by Debian's aapt2 with the R classes, and Robolectric's test config.
# Argument 1: the sources (relative to src/main/java) kept out of the build.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.evnedor.wxhn.activity
R_PACKAGES=cn.com.elrotor.mobile.base:cn.com.elrotor.mobile.baidumap:cn.com.elrotor.mobile.common:cn.com.elrotor.mobile.local:cn.com.elrotor.mobile.network:cn.com.elrotor.mobile.pay:cn.com.elrotor.mobile.qiniu.short_video:cn.com.elrotor.mobile.xhnmedia:cn.com.elrotor.mobile.xhnnews:cn.com.elrotor.mobile.xiangwen:cn.com.elrotor.mobile.zhengwu:cn.com.elrotor.loginutil:com.evnedor.wxhn.newslist:cn.com.elrotor.composebase:cn.com.elrotor.mobile.video:com.elrotor.xhn.social_sdk_library:com.umeng

# 1. The source set: src/main/java less the excluded files.
rm -rf $T/src && mkdir -p $T/src && cp -r src/main/java/. $T/src/
for f in ${1:-}; do rm -f "$T/src/$f"; done

# 2. Each AAR's classes (and its libs/*.jar) into target/classes; its resources compiled once.
mkdir -p $T/classes $T/aar-x $T/res-flat
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar); x=$T/aar-x/$name
  [ -f "$x/.done" ] && continue
  rm -rf "$x"; mkdir -p "$x"; unzip -q -o "$aar" -d "$x"
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
  done
  # material's resources use types this aapt2 cannot read; its classes stay on the class path.
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && [[ $name != material-1* ]]; then
    aapt2 compile --dir "$x/res" -o "$T/res-flat/$name.zip"
  fi
  touch "$x/.done"
done

# 3. Debian's framework-res.apk (API 29) lacks android:attr/lStar, which androidx.core names:
# a one-attribute framework package gives it its real id (that of API 31 and later).
if [ ! -f $T/lstar/lstar.apk ]; then
  mkdir -p $T/lstar/res/values
  echo '<manifest package="android"/>' > $T/lstar/AndroidManifest.xml
  echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $T/lstar/res/values/attrs.xml
  aapt package -f -x -M $T/lstar/AndroidManifest.xml -S $T/lstar/res -F $T/lstar/lstar.apk
fi

# 4. The project's resources, linked with the libraries' into one table; R for every R package.
rm -f $T/res-flat/app.zip
[ -d src/main/res ] && aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
libs=(); for z in $T/res-flat/*.zip; do [ "$z" != $T/res-flat/app.zip ] && libs+=(-R "$z"); done
aapt2 link -o $T/resources.ap_ -I $FRAMEWORK -I $T/lstar/lstar.apk --manifest src/main/AndroidManifest.xml -A src/main/assets \
  --auto-add-overlay "${libs[@]}" -R $T/res-flat/app.zip --java $T/generated-sources/r \
  --custom-package $APP_PACKAGE --extra-packages $R_PACKAGES --output-text-symbols $T/R.txt
python3 build/aar_r.py $T/R.txt $T/aar-x $T/generated-sources/r

# 5. Robolectric reads the linked table and manifest through this file.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
