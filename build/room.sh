#!/usr/bin/env bash
# Regenerates src/main/java/com/baidu/carlife/music/room/*_Impl.java with Room's annotation processor
# (androidx.room:room-compiler 2.6.1). The processor reads Kotlin metadata only up to 2.0, so the three Room
# classes are compiled alone with -language-version 1.9 and processed against kotlin-stdlib 1.8 and
# kotlinx-coroutines 1.7 (newer ones on the class path stop it). Run from the repo root after `mvn generate-sources`.
# usage: build/room.sh KOTLINC_CLASSPATH
set -euo pipefail
kcp=$1
work=target/room
rm -rf "$work"; mkdir -p "$work/pom" "$work/kt" "$work/gen" "$work/out"
cat > "$work/pom/pom.xml" <<'POM'
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>room-apt</artifactId><version>1</version>
<dependencies>
<dependency><groupId>androidx.room</groupId><artifactId>room-compiler</artifactId><version>2.6.1</version></dependency>
</dependencies></project>
POM
(cd "$work/pom" && mvn -B -q dependency:build-classpath -Dmdep.outputFile=../apt.cp)
mvn -B -q dependency:get -Dartifact=org.jetbrains.kotlinx:kotlinx-coroutines-core-jvm:1.7.3 -Dtransitive=false
mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=$work/project.cp
old=$HOME/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.7.3/kotlinx-coroutines-core-jvm-1.7.3.jar
std=$(tr ':' '\n' < $work/apt.cp | grep 'kotlin-stdlib-1\.' | head -1)
cp=$(tr ':' '\n' < $work/project.cp | grep -v 'kotlinx-coroutines\|kotlin-stdlib' | paste -sd:)
java -cp "$kcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
  -language-version 1.9 -api-version 1.9 -cp "$(cat $work/project.cp):target/classes" -d "$work/kt" \
  src/main/java/com/baidu/carlife/music/room/LocalSong{Dao,Entity,RoomDatabase}.kt
javac -proc:only -processorpath "$(cat $work/apt.cp)" -cp "$old:$std:$cp:target/classes:$work/kt" -s "$work/gen" -d "$work/out" \
  com.baidu.carlife.music.room.LocalSongRoomDatabase com.baidu.carlife.music.room.LocalSongDao com.baidu.carlife.music.room.LocalSongEntity
for f in LocalSongDao_Impl LocalSongRoomDatabase_Impl; do
  (echo "// Output of androidx.room:room-compiler 2.6.1 for LocalSongRoomDatabase, kept in the tree: build/room.sh regenerates it."
   cat "$work/gen/com/baidu/carlife/music/room/$f.java") > "src/main/java/com/baidu/carlife/music/room/$f.java"
done
