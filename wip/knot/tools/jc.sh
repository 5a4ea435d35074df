#!/usr/bin/env bash
# jc.sh : quick javac of the whole tree (needs a previous settle run's target/settle/kout and cp.*); errors -> /tmp/knot.jlog
root=$(pwd); CP=$(cat target/settle/cp.*| head -1):$root/target/classes
find src/main/java target/generated-sources/r stubs -name '*.java' > /tmp/knot.jfiles
rm -rf /tmp/knot.jout; mkdir -p /tmp/knot.jout
javac -J-Xmx5g -J-Xss8m -nowarn -proc:none -encoding UTF-8 --release 17 -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -cp "$CP:$root/target/settle/kout" -d /tmp/knot.jout @/tmp/knot.jfiles > /tmp/knot.jlog 2>&1
grep -oE '^[^ :]+\.java:[0-9]+: error' /tmp/knot.jlog | cut -d: -f1 | sort | uniq -c | sort -rn
