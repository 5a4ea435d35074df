#!/usr/bin/env python3
# Usage (from a worktree root, after a settle run so target/generated-sources/r exists):
#   python3 build/dev/nav_res.py DIR...          add placeholders for the names the files under DIR use
#   python3 build/dev/nav_res.py --prune DIR...  keep only what the files under DIR use (run on src/main/java dirs)
# Writes placeholder resources (ids, dimens, colours, drawables, strings, styles) for the R names that the nav
# part's files use and no resource defines. Names come from R.<type>.<name> in the given source folders.
import re,os,sys,json
# PART=navrr (environment) writes the route result page's own files (navrr_*.xml) instead of nav's.
P=os.environ.get('PART','nav'); TAG='build/dev/nav_res.py'+('' if P=='nav' else ' PART='+P)
root='.'
prune=sys.argv[1]=='--prune'
srcdirs=sys.argv[2:] if prune else sys.argv[1:]
# what this script wrote before: the entries of its own values files and the drawables it marked
own={}
for t,fn in (('id',P+'_ids.xml'),('dimen',P+('_dimens.xml' if P=='nav' else '_gen_dimens.xml')),('color',P+'_colors.xml'),('string',P+'_gen_strings.xml'),('style',P+'_styles.xml')):
    p='src/main/res/values/'+fn
    if os.path.exists(p): own[t]=re.findall(r'name="([^"]+)"',open(p).read())
own['drawable']=[f[:-4] for f in os.listdir('src/main/res/drawable') if 'placeholder (%s)'%TAG in open('src/main/res/drawable/'+f,errors='replace').read()] if os.path.isdir('src/main/res/drawable') else []
Rtxt=open('target/generated-sources/r/com/baidu/navisdk/R.java').read()
have={}
cur=None
for l in Rtxt.split('\n'):
    m=re.match(r'\s*public static final class (\w+)',l)
    if m: cur=m.group(1); continue
    m=re.match(r'\s*public static (?:final )?int(?:\[\])? (\w+)',l)
    if m and cur: have.setdefault(cur,set()).add(m.group(1))
for t,ns in own.items():
    have[t]=have.get(t,set())-set(ns)
want={}
for d in srcdirs:
    for dp,_,fs in os.walk(d):
        for f in fs:
            if not f.endswith(('.java','.kt')): continue
            s=open(os.path.join(dp,f),errors='replace').read()
            if re.search(r'import (com\.baidu\.baidunavis|com\.baidu\.baidumaps|gamebox)\.R;',s) or os.path.exists(os.path.join(dp,'R.java')): continue
            for t,n in re.findall(r'\bR\.(drawable|dimen|id|color|string|style)\.(\w+)',s):
                if n not in have.get(t,set()): want.setdefault(t,set()).add(n)
def dimen(n):
    m=re.search(r'(\d+)(dp|dip|px|sp)$',n)
    if m: return m.group(1)+('dp' if m.group(2)=='dip' else m.group(2))
    m=re.search(r'_(\d+)$',n)
    if m: return m.group(1)+'dp'
    l=n.lower()
    if 'text' in l or 'font' in l: return '14sp'
    if 'height' in l or 'width' in l: return '48dp'
    if 'radius' in l: return '4dp'
    return '8dp'
def color(n):
    l=n.lower(); night='night' in l
    for k,v in [('transparent','#00000000'),('white','#FFFFFFFF'),('black','#FF000000'),('red','#FFF44336'),('green','#FF4CAF50'),('orange','#FFFF9800'),('yellow','#FFFFC107'),('blue','#FF3385FF'),('gray','#FF999999'),('grey','#FF999999')]:
        if k in l: return v
    if 'bg' in l or 'background' in l: return '#FF2B2F38' if night else '#FFFFFFFF'
    if 'line' in l or 'divider' in l: return '#FFDDDDDD'
    if 'select' in l or 'link' in l or 'press' in l or 'highlight' in l: return '#FF3385FF'
    if 'text' in l or 'txt' in l or 'title' in l or 'font' in l: return '#FFE0E0E0' if night else '#FF333333'
    return '#FF666666'
def dcol(n):
    l=n.lower()
    if any(k in l for k in ('selected','pressed','_press','focus','checked','_on','highlight','_hl')): return '#FF3385FF'
    if any(k in l for k in ('disable','gray','grey','_off','unselect')): return '#FFBDBDBD'
    if 'night' in l: return '#FF3A3F4A'
    if 'bg' in l or 'background' in l: return '#FFECEFF1'
    return '#FF607D8B'
def text(n):
    w=[x for x in n.split('_') if x and x not in ('nsdk','navi','bnav','string','str','nav','bn','txt','text','tv','tips','tip','label') and not x.isdigit()]
    if not w: w=n.split('_')[-1:]
    s=' '.join(w); return s[:1].upper()+s[1:]
out={}
os.makedirs('src/main/res/values',exist_ok=True)
def esc(s): return s.replace('&','&amp;').replace('<','&lt;').replace("'","\\'").replace('"','\\"')
hdr='<?xml version="1.0" encoding="utf-8"?>\n<!-- Placeholders for the names the navigation screens use ('+TAG+'). -->\n<resources>\n'
new={t:sorted((set() if prune else set(own.get(t,[])))|want.get(t,set())) for t in ('id','dimen','color','string','style','drawable')}
def w(fn,lines):
    open('src/main/res/values/'+fn,'w').write(hdr+''.join(lines)+'</resources>\n')
w(P+'_ids.xml',['    <item type="id" name="%s" />\n'%n for n in new['id']])
w(P+('_dimens.xml' if P=='nav' else '_gen_dimens.xml'),['    <dimen name="%s">%s</dimen>\n'%(n,dimen(n)) for n in new['dimen']])
w(P+'_colors.xml',['    <color name="%s">%s</color>\n'%(n,color(n)) for n in new['color']])
w(P+'_gen_strings.xml',['    <string name="%s">%s</string>\n'%(n,esc(text(n))) for n in new['string']])
w(P+'_styles.xml',['    <style name="%s"%s />\n'%(n,' parent="@android:style/Theme.Dialog"' if 'dialog' in n.lower() else '') for n in new['style']])
os.makedirs('src/main/res/drawable',exist_ok=True)
for n in set(own.get('drawable',[]))-set(new['drawable']):
    p='src/main/res/drawable/%s.xml'%n
    if os.path.exists(p): os.remove(p)
for n in new['drawable']:
    open('src/main/res/drawable/%s.xml'%n,'w').write('<?xml version="1.0" encoding="utf-8"?>\n<!-- placeholder (%s) -->\n<shape xmlns:android="http://schemas.android.com/apk/res/android">\n    <solid android:color="%s" />\n    <size android:width="24dp" android:height="24dp" />\n</shape>\n'%(TAG,dcol(n)))
print({t:len(v) for t,v in new.items()})
