#!/usr/bin/env python3
# Usage as build/dev/nav_res.py (DIR... or --prune DIR...).
# Writes plain layouts for the R.layout names the nav files inflate and no resource defines: a vertical
# LinearLayout (or the type the code casts the inflated root to) holding one view per R.id the same file looks up,
# of the type the code casts it to.
import re,os,sys,json
P=os.environ.get('PART','nav'); TAG='build/dev/nav_layouts.py'+('' if P=='nav' else ' PART='+P)  # PART=navrr: the route result page's own layouts
prune=sys.argv[1]=='--prune'
srcdirs=sys.argv[2:] if prune else sys.argv[1:]
ld='src/main/res/layout'
own=set(f[:-4] for f in os.listdir(ld) if '(%s)'%TAG in open(os.path.join(ld,f),errors='replace').read()) if os.path.isdir(ld) else set()
Rtxt=open('target/generated-sources/r/com/baidu/navisdk/R.java').read()
m=re.search(r'public static final class layout \{(.*?)\n    \}',Rtxt,re.S)
have=set(re.findall(r'int (\w+)',m.group(1)))-own
main_classes=set()
for base in ['src/main/java','stubs']:
    for dp,_,fs in os.walk(base):
        for f in fs:
            if f.endswith(('.java','.kt')): main_classes.add(os.path.join(dp,f)[len(base)+1:].rsplit('.',1)[0].replace('/','.'))
WIDGETS={'TextView','ImageView','Button','ImageButton','EditText','CheckBox','RadioButton','ProgressBar','SeekBar','ListView','GridView','ScrollView','HorizontalScrollView','LinearLayout','RelativeLayout','FrameLayout','ViewGroup','ViewStub','Switch','ToggleButton','RadioGroup','TableLayout','ViewFlipper','ViewAnimator','RatingBar','WebView','ImageSwitcher','TextSwitcher','CheckedTextView','AbsListView','AdapterView','Space'}
VIEWS={'View','SurfaceView','TextureView','ViewGroup'}
def fq(t,src,pkg):
    t=t.split('<')[0]
    if t in WIDGETS: return 'ViewGroup' if False else t if t not in('ViewGroup','AbsListView','AdapterView') else 'FrameLayout'
    if t in VIEWS: return 'View' if t=='View' else t
    if t in('RecyclerView',): return 'androidx.recyclerview.widget.RecyclerView' if 'androidx.recyclerview' in src else None
    mm=re.search(r'import\s+([\w.]+\.'+t+r');',src)
    q=mm.group(1) if mm else pkg+'.'+t
    if q in main_classes: return q
    if q.startswith('android.widget.') or q.startswith('android.view.'): return q.split('.')[-1]
    return None
want={}
for d in srcdirs:
    for dp,_,fs in os.walk(d):
        for f in fs:
            if not f.endswith('.java'): continue
            p=os.path.join(dp,f); s=open(p,errors='replace').read()
            if re.search(r'import (com\.baidu\.baidunavis|com\.baidu\.baidumaps|gamebox)\.R;',s) or os.path.exists(os.path.join(dp,'R.java')): continue
            lays=[l for l in set(re.findall(r'\bR\.layout\.(\w+)',s)) if l not in have]
            if not lays: continue
            pkg=re.search(r'^package\s+([\w.]+);',s,re.M).group(1)
            ids={}
            for t,i in re.findall(r'\(\s*([A-Z][\w.]*(?:<[^>]*>)?)\s*\)\s*[\w.()\[\]]*?findViewById\(\s*R\.id\.(\w+)\s*\)',s): ids[i]=t
            for t,i in re.findall(r'\b([A-Z]\w*)\s+\w+\s*=\s*[\w.()]*?findViewById\(\s*R\.id\.(\w+)\s*\)',s): ids.setdefault(i,t)
            for i in re.findall(r'findViewById\(\s*R\.id\.(\w+)\s*\)',s): ids.setdefault(i,'View')
            for l in lays:
                root='LinearLayout'
                mm=re.search(r'\(\s*([A-Z]\w*)\s*\)\s*[\w.()]*inflate\([^;]*R\.layout\.'+l+r'\b',s)
                if mm: root=mm.group(1)
                e=want.setdefault(l,{'root':root,'ids':{},'bad':False})
                if root!='LinearLayout': e['root']=root
                for i,t in ids.items():
                    q=fq(t,s,pkg)
                    if q is None: e['bad']=True; e.setdefault('why',[]).append(t)
                    else: e['ids'][i]=q
                rq=fq(e['root'],s,pkg)
                if rq is None: e['bad']=True
                else: e['root']=rq
out=os.path.join('src/main/res/layout')
os.makedirs(out,exist_ok=True)
made=set()
for l,e in sorted(want.items()):
    if e['bad']: print('skip',l,e.get('why')); continue
    root=e['root']; orient=' android:orientation="vertical"' if root=='LinearLayout' else ''
    body=''
    for i,t in sorted(e['ids'].items()):
        extra=''
        if t in('TextView','Button','CheckBox','RadioButton','EditText','CheckedTextView','Switch','ToggleButton'): extra=' android:textColor="#FF333333"'
        body+='    <%s android:id="@+id/%s" android:layout_width="wrap_content" android:layout_height="wrap_content"%s />\n'%(t,i,extra)
    open(os.path.join(out,l+'.xml'),'w').write('<?xml version="1.0" encoding="utf-8"?>\n<!-- plain layout: the views the code looks up ('+TAG+') -->\n<%s xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent" android:layout_height="wrap_content"%s>\n%s</%s>\n'%(root,orient,body,root))
    made.add(l)
if prune:
    for l in own-made:
        p=os.path.join(out,l+'.xml')
        if os.path.exists(p): os.remove(p)
print(len(made),'layouts')
