import re,sys
cl=set(l.strip() for l in open('wip/knot/tools/cl.txt'))
paths={'src/main/java/'+c.replace('.','/')+'.java':c for c in cl}
L=open('/tmp/knot.jlog',errors='replace').read().split('\n')
only=sys.argv[1:]
for i,l in enumerate(L):
    m=re.match(r'^(\S+\.java):(\d+): error: (.*)',l)
    if m and m.group(1) in paths:
        n=paths[m.group(1)].replace('com.baidu.','')
        if only and not any(o in n for o in only): continue
        sym=''
        for k in range(i+1,min(i+5,len(L))):
            if 'symbol:' in L[k]: sym=L[k].strip()[8:].strip()
            if 'location:' in L[k]: sym+=' @'+L[k].strip()[9:].strip(); break
        print(n.split('.')[-1],m.group(2),m.group(3)[:70],'|',sym[:120])
