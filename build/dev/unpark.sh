#!/usr/bin/env bash
# Run from a worktree's root: unpark.sh PATH... (files or folders under src/pending/java, or package paths such as
# com/baidu/galdera/core). Moves them back into src/main/java, then runs settle.sh, which parks again what still fails.
# Prints which of them stayed in the build. Then read target/settle/{k,j}log.N for the errors of what was parked.
set -u
list=$(mktemp)
for p in "$@"; do
  p=${p#src/pending/java/}; p=${p#src/main/java/}
  [ -e "src/pending/java/$p" ] || { echo "not pending: $p"; continue; }
  find "src/pending/java/$p" -type f >> "$list"
done
while read -r f; do rel=${f#src/pending/java/}; mkdir -p "src/main/java/$(dirname "$rel")"; git mv -k "$f" "src/main/java/$rel"; done < "$list"
bash build/dev/settle.sh; rc=$?
stayed=0; back=0
while read -r f; do rel=${f#src/pending/java/}; if [ -f "src/main/java/$rel" ]; then stayed=$((stayed+1)); echo "IN   $rel"; else back=$((back+1)); fi; done < "$list"
echo "unparked $(wc -l < "$list"): $stayed stayed in the build, $back parked again"
others=$(cat target/settle/parked.* 2>/dev/null | grep -vxFf <(sed 's#src/pending/java/##' "$list") | sort -u)
[ -n "$others" ] && { echo "ALSO parked (were in the build before):"; echo "$others"; }
rm -f "$list"; exit $rc
