#!/usr/bin/env python3
"""The README's lists of stand-ins and parked files.
usage (in the repo root):
  readme_lists.py stubs   rewrites the "Stand-ins (stubs/)" section: the files of one outside SDK under one heading
                          (GROUPS below), the others one line each with the first sentence of their top comment;
  readme_lists.py check   prints every file of stubs/ and src/pending/java that the README does not name, and every
                          path the README names there that does not exist (exit 1 if any).
A path is named as `dir/Name` (without .java/.kt) or `dir/{Name1, Name2}`; a folder as `dir/` names all its files."""
import re, os, sys

# heading (what the stand-ins stand in for, and why) -> path prefixes under stubs/; the first match wins
GROUPS = [
    ("The DuerOS voice SDK (the maker's SDK and its cloud, not served): the cloud never answers, nobody is signed in, "
     "no native wake-up, recogniser or TTS engine; device modules, payloads and helpers do their work locally",
     ["com/baidu/duer/"]),
    ("The mini-app runtime SDK (swan; the maker's runtime, not served): no mini app runs; package download, sign-in and "
     "the network stack answer \"no package\", \"not signed in\" and \"no network\"; statistics go nowhere",
     ["com/baidu/swan/", "com/baidu/searchbox/process/", "com/baidu/searchbox/unitedscheme/",
      "com/baidu/searchbox/http/", "com/baidu/searchbox/elasticthread/", "com/baidu/searchbox/common/",
      "com/baidu/searchbox/websocket/", "com/baidu/searchbox/v8engine/", "com/baidu/android/app/",
      "com/baidu/pyramid/", "com/baidu/iov/miniapp/", "com/baidu/iov/voice/impl/"]),
    ("The maker's feed video player library (not here): its layers, sessions and events in memory; no player kernel",
     ["com/baidu/searchbox/player/"]),
    ("The search-box SDK's helpers and hooks (outside code): plain local forms (preferences, network state, files, "
     "the host's app name and version); no upload server",
     ["com/baidu/searchbox/", "com/baidu/android/util/", "com/baidu/common/"]),
    ("ExoPlayer 2 and its UI (not served by Maven Central): no decoder or renderer; the player keeps its play state "
     "and sources",
     ["com/google/android/exoplayer2/"]),
    ("The speech SDK and speech engines (native, not served): recognition ends with an error, no licence, no model "
     "download; codecs keep the frames' shape",
     ["com/baidu/speech/", "com/baidu/speex/", "com/baidu/tts/", "com/baidu/voicerecognition/"]),
    ("The map and navigation engines (native): the search engine answers from its own place table and plans car "
     "routes, the guidance engine plans one route through the given nodes, the renderers draw nothing and keep what "
     "they are given, the stores keep their entries in memory",
     ["com/baidu/platform/comjni/", "com/baidu/platform/base/", "com/baidu/platform/comapi/map/",
      "com/baidu/nplatform/", "com/baidu/navisdk/", "com/baidu/maputil/", "com/baidu/navi/controller/"]),
    ("The map SDK's long link (server push; outside code): TCP to the `longlink.server` setting",
     ["com/baidu/platform/comapi/"]),
    ("The map app's component API (another program): its location API answers with this app's last fix; the long "
     "link's receivers go to the long-link client", ["com/baidu/mapframework/api2/"]),
    ("The maker's location SDK and its native engines (outside code): fixes come from the app's own location; no "
     "building, indoor, reference-grid or VDR data", ["com/baidu/location/"]),
    ("The panorama SDK (native renderer): requests go to `galdera.server.host`",
     ["com/baidu/lbsapi/panoramaview/", "com/baidu/pano/"]),
    ("Sign-in (passport SDK): nobody is ever signed in, so every request fails",
     ["com/baidu/sapi2/", "com/baidu/navi/util/NaviAccountUtils"]),
    ("Payment SDKs (cashier, wallet, Alipay, WeChat pay): nothing can be paid here; every order ends unpaid",
     ["com/baidu/poly/", "com/baidu/wallet/", "com/baidu/android/pay/", "com/alipay/",
      "com/tencent/mm/opensdk/modelpay/"]),
    ("Ad SDKs: they show no paid content; init and loads report failure",
     ["com/qq/e/", "com/kuaiyou/"]),
    ("Statistics, crash and log SDKs: records stay local or go nowhere; no upload server",
     ["com/baidu/mobstat/", "com/baidu/crabsdk/", "com/baidu/iov/log/", "com/tencent/mars/", "com/baidu/util/"]),
    ("The maker's client-update SDK: no update server, so no newer build is offered", ["com/baidu/clientupdate/"]),
    ("The IM channel's native library and the IM client SDK the intercom uses (outside code, obfuscated names kept "
     "as called): over the app's own IM layer", ["com/baidu/im/outapp/", "com/baidu/imc/"]),
    ("The WeChat open SDK (WeChat is not here): the API behaves as if WeChat were not installed; sending fails",
     ["com/tencent/mm/"]),
    ("The web WeChat session and sender (the WeChat server is not here): nobody can sign in",
     ["com/baidu/carlife/wechat/"]),
    ("The carrier sign-in SDK's helpers: Base64, AES, one preferences file, one thread; reports go to "
     "`galdera.server.host`", ["cn/com/chinatelecom/"]),
    ("The Kuwo car music SDK (the SDK jar is not here)", ["cn/zenrevik/autosdk/api/"]),
    ("Phone music apps and their links (QQ Music's and Xiami's AIDL, QPlay Auto, Netease search, the platform's "
     "music links): those apps are not on this machine; the QQ Music and Xiami services above answer a binding",
     ["com/tencent/qqmusic/", "com/tencent/qplayauto/", "com/elranex/",
                                            "com/netease/", "com/baidu/carlife/platform/", "com/baidu/carlife/music/"]),
    ("vivo's car link SDK and services (the phone maker's own app and AIDL, not shipped here)", ["com/vivo/"]),
    ("The head unit's car system (AIDL and services not on a phone)", ["android/car/",
                                                                        "com/baidu/che/codriver/middleware/"]),
    ("Device activation (licence-like: no activation server, so nothing is ever activated)",
     ["com/baidu/che/codriver/active/", "com/baidu/iov/dueros/"]),
    ("Other apps of the car OS (sync service, personal center) and the maker's push plugin: not on this machine",
     ["com/baidu/xiaoduos/", "com/baidu/techain/", "com/baidu/che/codriver/dcs/JoviProxy"]),
    ("Video players and widgets (ijkplayer, cyberplayer, video cache, the atom pages' native parts): no native "
     "decoder; views keep their settings", ["tv/danmaku/", "com/baidu/cyberplayer/", "com/danikula/",
                                            "com/baidu/atomlibrary/customview/"]),
    ("The atom pages' script engine and dev tool (native V8, a desktop debugger): no script runs, debugging is off",
     ["com/baidu/atomlibrary/"]),
    ("Fresco modules not served at 2.6.0", ["com/facebook/imagepipeline/"]),
    ("The cloud-play SDK of the game box (no stream, no cloud device)", ["gamebox/", "com/brivitor/"]),
    ("Libraries not served (web kernel, JsBridge, PhotoView, AndPermission, protobuf micro): plain working forms",
     ["com/baidu/webkit/", "com/baidu/browser/", "com/github/", "uk/co/", "com/yanzhenjie/",
      "com/google/protobuf/micro/"]),
    ("The link's GL renderer of the projected screen (not rebuilt): textures and surfaces of the given size",
     ["com/baidu/carlife/core/screen/"]),
]


# stand-ins that do a job of their own (a server, a device, an engine's answers): one line each, before the groups
SINGLE = ["com/baidu/platform/comjni/map/searchengine/NASearchEngine", "com/baidu/navisdk/jni/nativeif/JNIGuidanceControl",
          "com/baidu/platform/comapi/longlink/LongLinkClient", "com/baidu/mapframework/api2/ComAPIManager",
          "com/baidu/location/LocationClient", "com/tencent/qqmusic/third/api/contract/QQMusicApiStandIn",
          "com/elranex/xiami_voicecontrol/XiamiAudioServiceStandIn", "com/vivo/car/networking/CarLinkService",
          "com/baidu/carlife/wechat/session/WeChatSession", "com/baidu/sapi2/PassportSDK",
          "com/baidu/che/codriver/active/ActivateManager", "com/baidu/iov/dueros/activate/NewActivateManager",
          "com/baidu/poly/Cashier", "com/baidu/duer/dcs/api/DcsEngine",
          "com/baidu/duer/dcs/devicemodule/voiceoutput/VoiceOutputDeviceModule",
          "com/baidu/iov/voice/impl/SwanLauncher", "com/baidu/speech/EventManagerFactory"]


def stubs():
    out = []
    for root, _, fs in sorted(os.walk('stubs')):
        for f in sorted(fs):
            out.append(os.path.join(root, f)[len('stubs/'):])
    return out


def first_sentence(path):
    t = open('stubs/' + path, errors='replace').read()
    head = t[:t.index('package')] if 'package' in t else t
    if not head.strip():
        m = re.search(r'/\*\*?(.*?)\*/', t, re.S)
        head = m.group(1) if m else ''
    c = ' '.join(re.sub(r'^\s*(/\*+|\*/|\*|//)\s?', '', x).replace('*/', '').strip() for x in head.split('\n')).strip()
    return re.split(r'(?<=\.)\s', c)[0].rstrip(':;.') or 'stand-in'


def braces(paths):
    """['a/b/C.java', 'a/b/D.java', 'a/e/F.java'] -> '`a/b/{C, D}`, `a/e/F`'"""
    by = {}
    for p in paths:
        d, n = p.rsplit('/', 1) if '/' in p else ('', p)
        by.setdefault(d, []).append(n.rsplit('.', 1)[0])
    return ', '.join('`%s/%s`' % (d, ns[0]) if len(ns) == 1 else '`%s/{%s}`' % (d, ', '.join(ns))
                     for d, ns in by.items())


def write_stubs():
    groups = [[] for _ in GROUPS]
    single = []
    for p in stubs():
        if p.rsplit('.', 1)[0] in SINGLE:
            single.append(p)
            continue
        for i, (_, prefixes) in enumerate(GROUPS):
            if any(p.startswith(x) for x in prefixes):
                groups[i].append(p)
                break
        else:
            single.append(p)
    lines = ['- `%s`: %s' % (p.rsplit('.', 1)[0], first_sentence(p)) for p in single]
    lines += ['- %s: %s' % (h, braces(ps)) for (h, _), ps in zip(GROUPS, groups) if ps]
    text = ('Each file says at its top what it stands in for. The stand-ins that do a job of their own come first, '
            'then the rest\nby the outside code they stand in for.\n\n' + '\n'.join(lines) + '\n')
    r = open('README.md').read()
    r = re.sub(r'(## Stand-ins \(stubs/\)\n\n).*?(?=\n## )', lambda m: m.group(1) + text, r, flags=re.S)
    open('README.md', 'w').write(r)


def named(section):
    """The stems a README section names: `a/b/C`, `a/b/{C, D}`, `a/b/` (a folder)."""
    out = set()
    for u in re.findall(r'`([^`]+)`', section, re.S):
        u = re.sub(r'/\s+', '/', ' '.join(u.split()))
        m = re.match(r'^([\w/$]+/)\{([^}]*)\}$', u)
        if m:
            out |= {m.group(1) + x.strip() for x in m.group(2).split(',')}
        elif re.match(r'^[\w/$]+(\.java|\.kt)?$', u) and '/' in u:
            out.add(re.sub(r'\.(java|kt)$', '', u))
    return out


def section(r, title):
    i = r.index('## ' + title)
    j = r.find('\n## ', i + 1)
    return r[i:j if j > 0 else len(r)]


def check():
    r = open('README.md').read()
    bad = 0
    st = named(section(r, 'Stand-ins (stubs/)'))
    for p in stubs():
        stem = p.rsplit('.', 1)[0]
        if stem not in st and not any(stem.startswith(x) for x in st if x.endswith('/')):
            print('stand-in not named:', p); bad += 1
    for s in st:
        if not s.endswith('/') and not any(os.path.exists('stubs/%s.%s' % (s, e)) for e in ('java', 'kt')):
            print('named stand-in missing:', s); bad += 1
    pend = []
    for root, _, fs in os.walk('src/pending/java'):
        pend += [os.path.join(root, f)[len('src/pending/java/'):] for f in fs]
    pn = named(section(r, 'Left out as duplicates')) | named(section(r, 'Files not in the build yet'))
    pn = {x for x in pn if x.startswith(('com/', 'cn/'))}
    for p in sorted(pend):
        stem = p.rsplit('.', 1)[0]
        if stem not in pn and not any(stem.startswith(x) for x in pn if x.endswith('/')):
            print('parked file not named:', p); bad += 1
    for s in sorted(pn):
        if s.endswith('/'):
            continue
        if not any(os.path.exists('src/pending/java/%s.%s' % (s, e)) for e in ('java', 'kt')):
            print('named parked file missing:', s); bad += 1
    sys.exit(1 if bad else 0)


if __name__ == '__main__':
    {'stubs': write_stubs, 'check': check}[sys.argv[1] if len(sys.argv) > 1 else 'check']()
