#!/usr/bin/env python3
"""fix.py FILE... : in files under src/main/java, point imports of com.baidu.{galdera,carlife} classes that stand
nowhere at their twin (other half) or at the alias in /tmp/st/alias.tsv; add imports for same-package simple names
reported missing in target/settle logs when the twin package has them."""
import os,re,sys,glob,collections
root=os.getcwd()
idx=set(); pk=collections.defaultdict(set)
for base in ['src/main/java','src/pending/java','stubs']:
    b=os.path.join(root,base)
    for dp,dn,fn in os.walk(b):
        for f in fn:
            if f.endswith('.java') or f.endswith('.kt'):
                rel=os.path.relpath(os.path.join(dp,f),b)
                if '.2.' in f: continue
                n=re.sub(r'\.(java|kt)$','',rel).replace('/','.'); idx.add(n)
alias={}
if os.path.exists('/tmp/st/alias.tsv'):
    for l in open('/tmp/st/alias.tsv'):
        p=l.split()
        if len(p)>=2: alias[p[0]]=p[1]
def twin(n):
    if n.startswith('com.baidu.galdera.'): return 'com.baidu.carlife.'+n[len('com.baidu.galdera.'):]
    if n.startswith('com.baidu.carlife.'): return 'com.baidu.galdera.'+n[len('com.baidu.carlife.'):]
    return None
def resolve(n):
    """n = FQCN possibly with nested parts; returns replacement or None"""
    parts=n.split('.')
    for k in range(len(parts),2,-1):
        head='.'.join(parts[:k]); tail=parts[k:]
        if head in alias: return '.'.join([alias[head]]+tail)
        for a,b in alias.items():
            if a.endswith('.*') and head.startswith(a[:-1]) and head.count('.')==a.count('.'): return '.'.join([b[:-1]+head[len(a)-1:]]+tail)
        if head in idx: return None
        t=twin(head)
        if t and t in idx and head not in idx: return '.'.join([t]+tail)
    return None
# errors from logs: file -> set of simple names missing
miss=collections.defaultdict(set)
for log in glob.glob('target/settle/jlog.*')+glob.glob('target/settle/klog.*'):
    L=open(log,errors='replace').read().split('\n')
    for i,l in enumerate(L):
        m=re.match(r'^(\S+\.java):\d+: error: cannot find symbol',l)
        if m:
            for k in range(i+1,min(i+6,len(L))):
                s=re.match(r'\s*symbol:\s+(?:class|variable) (\w+)',L[k])
                if s: miss[m.group(1)].add(s.group(1)); break
        m=re.match(r'^(\S+\.kt):\d+:\d+: error: unresolved reference \'?(\w+)\'?',l)
        if m: miss[m.group(1)].add(m.group(2))
changed=0
for f in sys.argv[1:]:
    if not os.path.exists(f): continue
    src=open(f,encoding='utf-8',errors='surrogateescape').read(); orig=src
    pkg=re.search(r'^package\s+([\w.]+)',src,re.M); pkg=pkg.group(1) if pkg else ''
    def rep(m):
        r=resolve(m.group(2))
        return m.group(1)+(r if r else m.group(2))+m.group(3)
    src=re.sub(r'^(import\s+(?:static\s+)?)(com\.baidu\.(?:galdera|carlife)\.[\w.]+?)(\s*;?\s*)$',rep,src,flags=re.M)
    # same-package simple names
    imported=set(re.findall(r'^import\s+[\w.]+\.(\w+)\s*;?\s*$',src,re.M))
    adds=[]
    for s in sorted(miss.get(f,())):
        if s in imported or not s[0].isupper(): continue
        cand=pkg+'.'+s
        if cand in idx: continue
        r=resolve(cand)
        if r and r!=cand and r.rsplit('.',1)[0]!=pkg: adds.append(r)
    if adds:
        semi=';' if f.endswith('.java') else ''
        lines=''.join('import %s%s\n'%(a,semi) for a in adds)
        m=re.search(r'^import .*$',src,re.M)
        if m: src=src[:m.start()]+lines+src[m.start():]
        else:
            m=re.search(r'^package .*$\n',src,re.M); src=src[:m.end()]+'\n'+lines+src[m.end():]
    if src!=orig:
        open(f,'w',encoding='utf-8',errors='surrogateescape').write(src); changed+=1
print('fix.py changed',changed,'files')
