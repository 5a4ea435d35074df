import re,os,sys,collections
parked=[l.strip() for f in ['target/settle/parked.1','target/settle/parked.2','target/settle/parked.3'] for l in open(f)]
fq={p[:-5].replace('/','.'):p for p in parked}
simple=collections.defaultdict(list)
for n in fq: simple[n.rsplit('.',1)[1]].append(n)
def src(p):
    for b in ['src/main/java/','src/pending/java/']:
        if os.path.exists(b+p): return open(b+p,errors='replace').read()
    return ''
deps={}
for n,p in fq.items():
    s=src(p); pkg=n.rsplit('.',1)[0]; d=set()
    imps=set(re.findall(r'^import\s+(?:static\s+)?([\w.]+)\s*;',s,re.M))
    for i in imps:
        if i in fq: d.add(i)
        elif i.rsplit('.',1)[0] in fq: d.add(i.rsplit('.',1)[0])
    words=set(re.findall(r'\b[A-Z]\w+\b',s))
    for w in words:
        if pkg+'.'+w in fq: d.add(pkg+'.'+w)
    d.discard(n); deps[n]=d
start=sys.argv[1:]
seen=set(); st=list(start); par={}
while st:
    x=st.pop()
    if x in seen: continue
    seen.add(x)
    for y in deps[x]:
        if y not in seen: par.setdefault(y,x); st.append(y)
for x in sorted(seen): print(x, '<-', par.get(x,''))
print(len(seen),'of',len(fq))
