#!/usr/bin/env bash
# missing.sh [PATH_PREFIX] : from the last settle run's logs, counts the missing packages, classes and symbols
# that the parked files under PATH_PREFIX (e.g. com/baidu/galdera/core) were parked for. Run from a worktree root.
pre=${1:-}
python3 - "$pre" <<'PY'
import re,sys,glob,collections
pre=sys.argv[1]
c=collections.Counter(); files=collections.defaultdict(set)
for log in sorted(glob.glob('target/settle/jlog.*'))+sorted(glob.glob('target/settle/klog.*')):
    lines=open(log,errors='replace').read().split('\n')
    for i,l in enumerate(lines):
        m=re.match(r'^(\S+?\.(?:java|kt)):\d+(?::\d+)?: error: (.*)',l)
        if not m or pre not in m.group(1): continue
        f,msg=m.group(1),m.group(2)
        key=None
        if msg.startswith('package ') and 'does not exist' in msg: key=msg
        elif msg.startswith('cannot find symbol'):
            sym=''; loc=''
            for k in range(i+1,min(i+6,len(lines))):
                if lines[k].strip().startswith('symbol:'): sym=lines[k].strip()[7:].strip()
                if lines[k].strip().startswith('location:'): loc=lines[k].strip()[9:].strip(); break
            key='missing '+sym+('  in '+loc if not sym.startswith('class') else '')
        elif 'unresolved reference' in msg: key=msg
        else: key=msg[:150]
        c[key]+=1; files[key].add(f.split('src/main/java/')[-1])
for k,n in c.most_common(int(sys.argv[2]) if len(sys.argv)>2 else 150):
    print(f'{n:5d} {len(files[k]):4d}f  {k}')
PY
