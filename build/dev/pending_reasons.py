#!/usr/bin/env python3
"""pending_reasons.py JLOG KLOG : for every folder of src/pending/java, the count of its parked files and the
missing names its files' errors most often name (from a compile of all files at once)."""
import re,sys,os,collections
pend='src/pending/java/'
files=collections.defaultdict(list)
for root,_,fs in os.walk(pend):
    for f in fs: files[root[len(pend):]].append(f)
reasons=collections.defaultdict(collections.Counter)
for log in sys.argv[1:]:
    lines=open(log,errors='replace').read().split('\n')
    for i,l in enumerate(lines):
        m=re.match(r'^(\S+?\.(?:java|kt)):\d+(?::\d+)?: error: (.*)',l)
        if not m: continue
        f=m.group(1); msg=m.group(2)
        rel=f.split('src/main/java/')[-1]; d=os.path.dirname(rel)
        key=None
        mm=re.match(r'package (\S+) does not exist',msg)
        if mm: key=mm.group(1)
        elif msg.startswith('cannot find symbol'):
            for k in range(i+1,min(i+6,len(lines))):
                s=lines[k].strip()
                if s.startswith('symbol:'):
                    sym=s[7:].strip()
                    if sym.startswith('class '): key=sym[6:]
                    break
        else:
            mm=re.match(r"unresolved reference '?([\w.]+)'?",msg)
            if mm: key=mm.group(1)
        if key and len(key)>2: reasons[d][key]+=1
for d in sorted(files):
    top=[k for k,_ in reasons[d].most_common(4)]
    why=('needs missing '+', '.join('`%s`'%k for k in top)) if top else 'depends on parked files of other folders'
    print('- `%s/` (%d): %s' % (d,len(files[d]),why))
