#!/usr/bin/env python3
"""Rewrites the README's stand-in list and pending list. usage: readme_lists.py REASONS_FILE (run in repo root)"""
import re,os,sys,collections
r=open('README.md').read()
# stand-ins
lines=[]
for root,_,fs in sorted(os.walk('stubs')):
    for f in sorted(fs):
        p=os.path.join(root,f); t=open(p,errors='replace').read()
        head=t[:t.index('package')] if 'package' in t else t
        if not head.strip():
            m=re.search(r'/\*\*?(.*?)\*/',t,re.S); head=m.group(1) if m else ''
        c=' '.join(re.sub(r'^\s*(/\*+|\*/|\*|//)\s?','',x).replace('*/','').strip() for x in head.split('\n')).strip()
        c=re.split(r'(?<=[.;])\s',c)[0].rstrip(':;.')
        lines.append('- `%s`: %s' % (p[len('stubs/'):], c or 'stand-in'))
stand='\n'.join(lines)+'\n'
r=re.sub(r'(## Stand-ins \(stubs/\)\n\n).*?(?=\n## )', lambda m: m.group(1)+stand, r, flags=re.S)
# pending, grouped to 4 path parts
reasons=collections.OrderedDict()
for l in open(sys.argv[1]):
    m=re.match(r'- `(.*?)/` \((\d+), (\d+) copies\): (.*)',l.strip())
    if not m: continue
    d,n,k,why=m.group(1),int(m.group(2)),int(m.group(3)),m.group(4)
    parts=d.split('/'); key='/'.join(parts[:4]) if parts[0] in ('com','cn') else '/'.join(parts[:2])
    e=reasons.setdefault(key,[0,collections.Counter(),0])
    e[0]+=n; e[2]+=k
    for name in re.findall(r'`([^`]+)`',why): e[1][name]+=n
out=[]
for k,(n,c,cp) in reasons.items():
    top=[x for x,_ in c.most_common(5)]
    why=('needs ' + ', '.join('`%s`'%x for x in top) + ' (missing, or parked themselves)') if top else 'needs parked files of other folders'
    if cp==n: why='copies named under "Left out as duplicates"'
    elif cp: why='%d of them copies named under "Left out as duplicates"; the others %s' % (cp,why.replace('needs ','need ',1))
    out.append('- `%s/**` (%d files): %s' % (k,n,why))
pend='\n'.join(out)+'\n'
r=re.sub(r'(## Files not in the build yet \(src/pending/java\)\n\n.*?\n\n).*', lambda m: m.group(1)+pend, r, flags=re.S)
open('README.md','w').write(r)
