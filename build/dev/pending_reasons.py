#!/usr/bin/env python3
"""pending_reasons.py JLOG KLOG : for every folder of src/pending/java, the count of its parked files and the
missing names its files' errors most often name (from a compile of all files at once)."""
import re,sys,os,collections
pend='src/pending/java/'
files=collections.defaultdict(list)
for root,_,fs in os.walk(pend):
    for f in fs: files[root[len(pend):]].append(f)
# files that README's "Left out as duplicates" names (by path, folder or path tail) are copies, not gaps
r=open('README.md').read()
dupsec=r[r.index('## Left out as duplicates'):r.index('## Files not in the build yet')]
def expand(t): # a/{B, C} -> a/B, a/C
    m=re.match(r'(.*?)\{([^}]*)\}(.*)',t)
    return [y for x in m.group(2).split(',') for y in expand(m.group(1)+x.strip()+m.group(3))] if m else [t]
dpaths=[t.rstrip('/').replace('**','').rstrip('/').rsplit('.',1)[0] if t.endswith(('.java','.kt')) else t.rstrip('/').replace('**','').rstrip('/') for u in re.findall(r'`([^`]+)`',dupsec,re.S) if '/' in u for t in expand(' '.join(u.split()))]
def copy(rel):
    stem=rel.rsplit('.',1)[0]
    return any(stem.startswith(p) if p.startswith(('com/','cn/')) else ('/'+p+'/' in '/'+stem+'/' or stem.endswith(p)) for p in dpaths)
reasons=collections.defaultdict(collections.Counter)
for log in sys.argv[1:]:
    lines=open(log,errors='replace').read().split('\n')
    for i,l in enumerate(lines):
        m=re.match(r'^(\S+?\.(?:java|kt)):\d+(?::\d+)?: error: (.*)',l)
        if not m: continue
        f=m.group(1); msg=m.group(2)
        rel=f.split('src/main/java/')[-1]; d=os.path.dirname(rel)
        if copy(rel): continue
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
    k=sum(copy(os.path.join(d,f)) for f in files[d])
    if k==len(files[d]): why='copies'
    print('- `%s/` (%d, %d copies): %s' % (d,len(files[d]),k,why))
