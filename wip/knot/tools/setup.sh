#!/usr/bin/env bash
# setup.sh : run from a worktree root. Places link-wip classes, unparks the knot (galdera/core, carlife/core, galdera/sdk),
# keeps galdera/core/audio/GaldeRaSRC parked (stubs/ copy stands), repoints imports (link's fiximports.py, then fix.py).
W=wip/knot/link; M=src/main/java/com/baidu; T=wip/knot/tools
mkdir -p $M/carlife/core/connect $M/carlife/core/dump $M/carlife/core/screen/video $M/galdera/core/screen/input $M/galdera/core/connect $M/galdera/custom/elhyf/transfer
cp $W/ConnectManager.java $W/ConnectSocket.java $M/carlife/core/connect/; cp $W/DataDumper.java $M/carlife/core/dump/; cp $W/VideoConfig.java $M/carlife/core/screen/video/; cp $W/TouchManager.java $M/galdera/core/screen/input/; cp $W/AoaConnectManager.java $M/galdera/core/connect/
list=/tmp/knot.moved; : > $list
for p in galdera/core carlife/core galdera/sdk; do find src/pending/java/com/baidu/$p -type f | grep -v 'audio/GaldeRaSRC.java' >> $list; done
while read -r f; do rel=${f#src/pending/java/}; mkdir -p "src/main/java/$(dirname "$rel")"; git mv -k "$f" "src/main/java/$rel"; done < $list
sed -i 's#src/pending/java/#src/main/java/#' $list
python3 $W/fiximports.py $(cat $list) $M/carlife/core/connect/*.java $M/galdera/core/screen/input/TouchManager.java $M/galdera/core/connect/AoaConnectManager.java $M/carlife/core/screen/video/VideoConfig.java
sed -i "s#/tmp/knot/alias.tsv#$T/alias.tsv#" $T/fix.py
python3 $T/fix.py $(cat $list)
