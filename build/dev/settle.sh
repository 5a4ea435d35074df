#!/usr/bin/env bash
# A developer tool (not part of the build). Run from the project root or a worktree's root. Regenerates R (aapt) and AAR classes, then compiles Kotlin and Java as the build does,
# parking (git mv to src/pending/java) every FIRST-COMMIT file that has errors, round after round, until the rest
# compiles. A file that the first commit does not have is never parked: its errors are printed and the run stops.
# Logs: target/settle/{k,j}log.N ; parked files listed in target/settle/parked.N
set -u
root=$(pwd)
[ -f pom.xml ] || { echo "run from a worktree root"; exit 2; }
first=$(git rev-list --max-parents=0 HEAD | tail -1)
mkdir -p target/settle
if ! mvn -B -q -o generate-sources > target/settle/gen.log 2>&1; then
  mvn -B -q generate-sources > target/settle/gen.log 2>&1 || { grep -v caution target/settle/gen.log | grep -v '^\s*at ' | head -40; echo "generate-sources failed (aapt or dependencies)"; exit 2; }
fi
h=$(md5sum pom.xml | cut -c1-12)
if [ ! -f target/settle/cp.$h ]; then
  mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=$root/target/settle/cp.$h > /dev/null 2>&1 || mvn -B -q dependency:build-classpath -Dmdep.outputFile=$root/target/settle/cp.$h > /dev/null 2>&1
fi
CP=$(cat target/settle/cp.$h):$root/target/classes
kc=$HOME/.m2/repository/org/jetbrains/kotlin
KCP=$kc/kotlin-compiler-embeddable/2.2.21/kotlin-compiler-embeddable-2.2.21.jar:$kc/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar:$HOME/.m2/repository/org/jetbrains/annotations/13.0/annotations-13.0.jar:$kc/kotlin-script-runtime/2.2.21/kotlin-script-runtime-2.2.21.jar:$kc/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$kc/kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar:$HOME/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar
[ -f "${KCP%%:*}" ] || mvn -B -q dependency:get -Dartifact=org.jetbrains.kotlin:kotlin-compiler-embeddable:2.2.21 > /dev/null
SRCS="src/main/java target/generated-sources/r"
[ -d stubs ] && SRCS="$SRCS stubs"
park() { # file list on stdin
  local n=0
  while read -r f; do
    f=${f#$root/}
    case "$f" in src/main/java/*) ;; *) echo "ERROR in non-parkable file: $f"; bad=1; continue;; esac
    rel=${f#src/main/java/}
    [ -f "src/main/java/$rel" ] || continue
    if git cat-file -e "$first:src/main/java/$rel" 2>/dev/null; then
      mkdir -p "src/pending/java/$(dirname "$rel")"; git mv -k "src/main/java/$rel" "src/pending/java/$rel"; echo "$rel" >> target/settle/parked.$round; n=$((n+1))
    else
      echo "ERROR in new file (not parked): $f"; bad=1
    fi
  done
  echo "parked $n"
}
rm -f target/settle/parked.* target/settle/klog.* target/settle/jlog.*
for round in $(seq 1 60); do
  bad=0
  rm -rf target/settle/kout target/settle/jout; mkdir -p target/settle/kout target/settle/jout
  if [ -n "$(find src/main/java $( [ -d stubs ] && echo stubs) -name '*.kt' | head -1)" ]; then
    java -Xmx5g -Xss8m -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -Xjvm-default=all-compatibility -Xnullability-annotations=@android.annotation:warn -cp "$CP" -d target/settle/kout $SRCS > target/settle/klog.$round 2>&1
    errs=$(grep -oE '^[^ :]+\.kt:[0-9]+:[0-9]+: error' target/settle/klog.$round | cut -d: -f1 | sort -u)
    if [ -n "$errs" ]; then
      echo "round $round kotlin: $(echo "$errs" | wc -l) files with errors"; park < <(echo "$errs")
      if [ $bad = 1 ]; then grep -A3 -E '^[^ ]*\.kt:[0-9]+:[0-9]+: error' target/settle/klog.$round | head -80; exit 1; fi
      continue
    fi
    if grep -q 'exception:' target/settle/klog.$round; then grep -A20 'exception:' target/settle/klog.$round | head -40; echo "kotlin compiler crashed"; exit 1; fi
  fi
  find src/main/java target/generated-sources/r $( [ -d stubs ] && echo stubs) -name '*.java' > target/settle/jfiles
  javac -J-Xmx5g -J-Xss8m -nowarn -proc:none -encoding UTF-8 --release 17 -Xmaxerrs 1000000 -XDshould-stop.ifError=FLOW -cp "$root/target/settle/kout:$CP" -d target/settle/jout @target/settle/jfiles > target/settle/jlog.$round 2>&1
  errs=$(grep -oE '^[^ :]+\.java:[0-9]+: error' target/settle/jlog.$round | cut -d: -f1 | sort -u)
  if [ -z "$errs" ]; then
    if grep -q 'error' target/settle/jlog.$round && ! grep -q '^Note' target/settle/jlog.$round; then grep error target/settle/jlog.$round | head; fi
    echo "round $round: everything in src/main/java compiles ($(grep -c . target/settle/jfiles) java files)"; exit 0
  fi
  echo "round $round java: $(echo "$errs" | wc -l) files with errors"; park < <(echo "$errs")
  if [ $bad = 1 ]; then grep -A3 -E '^[^ ]*\.java:[0-9]+: error' target/settle/jlog.$round | head -80; exit 1; fi
done
