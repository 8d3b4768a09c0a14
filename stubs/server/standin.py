#!/usr/bin/env python3
"""Stand-in for the app's own server and for the outside hosts the app calls, on loopback (stdlib only).

    python3 stubs/server/standin.py [--port 18767] [--data DIR]

It answers: the app server (relative "api/..." paths of R.string.server_url), the policy pages (m/<pageUrl>),
the pay calls (prices, activity, orders: every order stays unpaid), the text-job hosts (share pages, media files,
download proxy, OSS upload, Tencent ASR REST through Debian's pocketsphinx, OCR through Debian's tesseract) and the
sign-in hosts (Netease SMS, Netease one-click check, WeChat oauth). Outside hosts arrive through the RxHttp stand-in with their path kept and
header "X-Original-Host"; they are routed by path.

Rules:
- Encrypted paths (loginAndVip.ApiConfig.isEncryptApi: api/getPolicyInfo, api/getPrivateSdkInfo, api/updateVip)
  send RSA-encrypted form values; the private key is not in the code, so the values are never read: the policy
  pages are the same for every caller, and api/updateVip always refuses (no order is ever paid here). Their
  code-200 replies carry "data" (JSON string) and "objKey" = lowercase hex MD5 of its UTF-8 bytes.
- Users live in DATA/store.json: register creates one (code 1 if it exists), login checks the password hash the
  app sends, change password checks the old hash. isVip is 0 unless a test sets it (/__standin/set_vip);
  nothing the app sends can make a user VIP.
- Share pages: share/<platform>/<id> shows the video DATA/media/<id>.mp4 (<id>.m3u8 with hls=1), placed there by
  tests or users; an id without a file gives a page without a video.
- ASR text is what pocketsphinx (en-us model) hears in the uploaded audio, "" for none; OCR text comes from tesseract.
- Sign-in hosts are plain stand-ins: the SMS code is random and printed here; one-click gives the number that the
  NetEase stand-in's access code was issued for; WeChat's openid is derived from the WeChat user its code was issued
  for, so the same user reaches the same account.
- Admin calls for tests: POST JSON to /__standin/<set_vip|offer_update|switch|corrupt_next_objkey|reset>,
  GET /__standin/state.
"""
import argparse, base64, email.parser, email.policy, hashlib, json, os, random, re, subprocess, tempfile
import threading, time, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, unquote, urlsplit

LOCK = threading.Lock()
DATA = MEDIA = OSS = None
PORT = 18767
S = {}          # persisted: users, next_id, orders, settings
MEM = {}        # not persisted: tasks, wx tokens, sms codes, corrupt flag
PLATFORMS = ("douyin", "bilibili", "xiaohongshu", "kuaishou")
GOODS = [
    {"productId": "vip_month", "accName": "月度会员", "productPrice": "28", "productOriginalPrice": "58",
     "isSelect": 0, "zPrice": "0.93", "zPaperWork": "每天仅需0.93元", "vipType": "1"},
    {"productId": "vip_year", "accName": "年度会员", "productPrice": "98", "productOriginalPrice": "198",
     "isSelect": 1, "zPrice": "0.27", "zPaperWork": "每天仅需0.27元", "vipType": "4"},
    {"productId": "vip_forever", "accName": "永久会员", "productPrice": "198", "productOriginalPrice": "398",
     "isSelect": 0, "zPrice": "198", "zPaperWork": "一次购买，永久使用", "vipType": "0"},
]
POLICY_PAGES = {"privacy_policy.html": "隐私政策", "sdk_list.html": "第三方信息共享清单"}


def default_state():
    return {"users": {}, "next_id": 1, "orders": {},
            "settings": {"if_need_vip": False, "update": None}}


def reset_mem():
    MEM.clear()
    MEM.update({"tasks": {}, "next_task": 1000, "wx": {}, "sms": {}, "corrupt": False})


def save():
    with open(os.path.join(DATA, "store.json"), "w", encoding="utf-8") as f:
        json.dump(S, f, ensure_ascii=False, indent=1)


def public_user(u):
    return {k: v for k, v in u.items() if k != "pwd"}


def find_user(**kv):
    for u in S["users"].values():
        if all(str(u.get(k)) == str(v) for k, v in kv.items()):
            return u
    return None


def signed(obj):
    """Reply of an encrypted path: data as a JSON string plus its MD5 in objKey."""
    data = json.dumps(obj, ensure_ascii=False)
    key = hashlib.md5(data.encode("utf-8")).hexdigest()
    if MEM["corrupt"]:
        MEM["corrupt"], key = False, "0" * 32
    return {"code": 200, "msg": "ok", "data": data, "objKey": key}


def run(cmd, timeout=60):
    return subprocess.run(cmd, capture_output=True, timeout=timeout)


def make_media():
    """Sample picture for OCR, made once with ffmpeg."""
    png, font = os.path.join(MEDIA, "ocr_sample.png"), "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"
    if not os.path.exists(png) and os.path.exists(font):
        run(["ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=white:size=640x160", "-vf",
             "drawtext=fontfile=%s:text='Hello Stand-in OCR 2024':fontsize=40:x=30:y=55:fontcolor=black" % font,
             "-frames:v", "1", png])


def audio_text(path):
    """ASR stand-in result: the words pocketsphinx hears in the audio (16 kHz mono WAV by ffmpeg), "" for none;
    None when the audio can't be read."""
    with tempfile.TemporaryDirectory() as d:
        wav = os.path.join(d, "audio.wav")
        if run(["ffmpeg", "-y", "-loglevel", "error", "-i", path, "-ar", "16000", "-ac", "1", wav]).returncode != 0:
            return None
        p = run(["pocketsphinx_continuous", "-infile", wav, "-logfn", "/dev/null"], timeout=600)
    if p.returncode != 0:
        return None
    return " ".join(l.strip() for l in p.stdout.decode("utf-8", "replace").splitlines() if l.strip())


def issued_for(code):
    """Whom a one-time code was issued for: codes here are base64url of "<whom>.<random>"."""
    try:
        return base64.urlsafe_b64decode(code + "=" * (-len(code) % 4)).decode("utf-8").rsplit(".", 1)[0]
    except ValueError:
        return None


def one_click_phone(access):
    """The number the NetEase stand-in's access code was issued for."""
    phone = issued_for(access)
    return phone if phone and re.fullmatch(r"\d{7,}", phone) else None


def ocr(raw):
    with tempfile.NamedTemporaryFile(suffix=".img", delete=False) as f:
        f.write(raw)
    try:
        p = run(["tesseract", f.name, "-", "-l", "chi_sim+eng"], timeout=120)
    finally:
        os.unlink(f.name)
    if p.returncode != 0:
        return None
    cjk = r"[\u3000-\u303f\u4e00-\u9fff\uff00-\uffef]"
    lines = [re.sub(r"(?<=%s)\s+(?=%s)" % (cjk, cjk), "", l.strip()) for l in p.stdout.decode("utf-8", "replace").splitlines()]
    return [l for l in lines if l]


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def origin(self):
        return "http://%s/" % self.headers.get("Host", "127.0.0.1:%d" % PORT)

    def do_GET(self):
        self.handle_any("GET")

    def do_POST(self):
        self.handle_any("POST")

    def do_PUT(self):
        self.handle_any("PUT")

    def handle_any(self, method):
        n = int(self.headers.get("Content-Length") or 0)
        self.body = self.rfile.read(n) if n else b""
        if self.headers.get("Transfer-Encoding", "").lower() == "chunked":
            chunks = []
            while True:
                size = int(self.rfile.readline().split(b";")[0], 16)
                if size == 0:
                    while self.rfile.readline().strip():
                        pass
                    break
                chunks.append(self.rfile.read(size))
                self.rfile.readline()
            self.body = b"".join(chunks)
        parts = urlsplit(self.path.encode("latin-1").decode("utf-8", "replace"))  # raw UTF-8 in a URL
        try:
            status, ctype, out = self.route(method, unquote(parts.path).lstrip("/"), parse_qs(parts.query))
        except Exception as e:  # a stand-in bug must show, not hang the app
            status, ctype, out = 500, "application/json", {"code": 500, "msg": repr(e)}
        if not isinstance(out, bytes):
            out = (json.dumps(out, ensure_ascii=False) if ctype.endswith("json") else out).encode("utf-8")
            ctype += "; charset=utf-8"
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    def form(self):
        ctype = self.headers.get("Content-Type", "")
        if "json" in ctype:
            return json.loads(self.body.decode("utf-8") or "{}")
        if "multipart/" in ctype:
            return {}
        return {k: v[0] for k, v in parse_qs(self.body.decode("utf-8"), keep_blank_values=True).items()}

    def route(self, method, path, query):
        q = {k: v[0] for k, v in query.items()}
        J = "application/json"
        if path.startswith("__standin/"):
            return 200, J, self.admin(path[len("__standin/"):])
        if path.startswith("api/") and method == "POST" and path[4:] in API:
            with LOCK:
                return 200, J, API[path[4:]](self, self.form())
        if method == "GET":
            return self.get(path, q)
        if path == "" and self.headers.get("X-TC-Action"):
            return 200, J, self.asr(self.headers["X-TC-Action"], self.form())
        if path == "oss/upload":
            return self.upload(q)
        if path in ("ocr/accurate_basic", "rest/2.0/ocr/v1/accurate_basic"):
            return 200, J, self.ocr_call(self.form())
        if path == "sms/sendcode.action":
            return 200, J, self.sms(self.form())
        if path == "v1/oneclick/check":
            f = self.form()
            phone = one_click_phone(f.get("accessToken", ""))
            if not f.get("token") or not phone:
                return 200, J, {"code": 400, "msg": "token 无效", "data": None}
            return 200, J, {"code": 200, "msg": "ok", "data": {"phone": phone}}
        return 404, J, {"code": 404, "msg": "not found: " + path}

    # ---- GET pages and files ----
    def get(self, path, q):
        H, J = "text/html", "application/json"
        m = re.fullmatch(r"share/([a-z]+)/([^/]+)", path)
        if m and m.group(1) in PLATFORMS:
            name = m.group(2) + (".m3u8" if q.get("hls") == "1" else ".mp4")
            video = '<p>视频不存在</p>'
            if os.path.isfile(os.path.join(MEDIA, name)):
                src = self.origin() + "media/" + quote(name) + ("?v=1" if q.get("hls") == "1" else "")
                video = '<video src="%s" controls></video>' % src
            return 200, H, ('<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s 分享 %s</title></head><body>'
                            '<h1>%s 视频分享（替身）</h1>%s</body></html>' % (m.group(1), m.group(2), m.group(1), video))
        for prefix, folder in (("media/", MEDIA), ("oss/files/", OSS)):
            if path.startswith(prefix):
                return self.file(folder, path[len(prefix):])
        if path.startswith("m/") and path[2:] in POLICY_PAGES:
            return 200, H, policy_html(POLICY_PAGES[path[2:]])
        if path == "pay/h5":
            return 200, H, ('<!DOCTYPE html><html><head><meta charset="utf-8"><title>支付（替身）</title></head><body>'
                            '<p>支付（替身）: 此订单不会被支付</p><p>订单号：%s</p></body></html>' % q.get("orderNo", ""))
        if path == "api/download":
            u = urlsplit(q.get("url", ""))
            if u.netloc in (self.headers.get("Host"), "127.0.0.1:%d" % PORT, "localhost:%d" % PORT):
                return self.get(unquote(u.path).lstrip("/"), {k: v[0] for k, v in parse_qs(u.query).items()})
            return 404, J, {"code": 404, "msg": "只能代理本机地址"}
        if path.startswith("apk/"):
            return 200, "application/vnd.android.package-archive", b"stand-in update package (not an APK)\n"
        if path == "sns/oauth2/access_token":
            user = issued_for(q.get("code", ""))  # the WeChat user (played by the tests' host part) the code is for
            if not user:
                return 200, J, {"errcode": 40029, "errmsg": "invalid code"}
            token, openid = uuid.uuid4().hex, hashlib.sha1(user.encode()).hexdigest()[:28]
            MEM["wx"][token] = (openid, user)
            return 200, J, {"access_token": token, "expires_in": 7200, "refresh_token": uuid.uuid4().hex,
                            "openid": openid, "scope": "snsapi_userinfo"}
        if path == "sns/userinfo":
            openid, user = MEM["wx"].get(q.get("access_token"), (None, None))
            if not openid or openid != q.get("openid"):
                return 200, J, {"errcode": 40001, "errmsg": "invalid credential"}
            return 200, J, {"openid": openid, "nickname": user, "sex": 0, "headimgurl": ""}
        return 404, J, {"code": 404, "msg": "not found: " + path}

    def file(self, folder, name):
        p = os.path.join(folder, os.path.basename(name))
        if not name or not os.path.isfile(p):
            return 404, "application/json", {"code": 404, "msg": "no file " + name}
        types = {".mp4": "video/mp4", ".m3u8": "application/vnd.apple.mpegurl", ".ts": "video/mp2t",
                 ".mp3": "audio/mpeg", ".png": "image/png", ".jpg": "image/jpeg"}
        with open(p, "rb") as f:
            return 200, types.get(os.path.splitext(p)[1].lower(), "application/octet-stream"), f.read()

    # ---- outside hosts ----
    def upload(self, q):
        name = q.get("name") or self.headers.get("X-File-Name", "").encode("latin-1").decode("utf-8", "replace")
        raw = self.body
        ctype = self.headers.get("Content-Type", "")
        if ctype.startswith("multipart/"):
            msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
                b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + self.body)
            part = next((p for p in msg.iter_parts() if p.get_filename()), None)
            if part is None:
                return 400, "application/json", {"code": 400, "msg": "multipart 里没有文件"}
            name, raw = part.get_filename(), part.get_payload(decode=True)
        name = "%s_%s" % (uuid.uuid4().hex[:8], os.path.basename(unquote(name)) or "upload.bin")
        with open(os.path.join(OSS, name), "wb") as f:
            f.write(raw)
        return 200, "application/json", {"url": self.origin() + "oss/files/" + quote(name)}

    def local_file(self, url):
        u = urlsplit(url or "")
        path = unquote(u.path).lstrip("/")
        if u.netloc not in (self.headers.get("Host"), "127.0.0.1:%d" % PORT, "localhost:%d" % PORT):
            return None
        for prefix, folder in (("media/", MEDIA), ("oss/files/", OSS)):
            if path.startswith(prefix) and os.path.isfile(os.path.join(folder, os.path.basename(path))):
                return os.path.join(folder, os.path.basename(path))
        return None

    def asr(self, action, f):
        rid = str(uuid.uuid4())
        if action == "CreateRecTask":
            path = self.local_file(f.get("Url"))
            if path is None:
                return {"Response": {"Error": {"Code": "FailedOperation.ErrorDownFile", "Message": "音频下载失败"},
                                     "RequestId": rid}}
            with LOCK:
                tid = MEM["next_task"] = MEM["next_task"] + 1
            text = audio_text(path)
            ok = text is not None
            MEM["tasks"][tid] = {"TaskId": tid, "Status": 2 if ok else 3, "StatusStr": "success" if ok else "failed",
                                 "Result": text or "", "ErrorMsg": "" if ok else "音频解码失败"}
            return {"Response": {"Data": {"TaskId": tid}, "RequestId": rid}}
        if action == "DescribeTaskStatus":
            task = MEM["tasks"].get(int(f.get("TaskId") or 0))
            data = task or {"TaskId": f.get("TaskId"), "Status": 3, "StatusStr": "failed", "Result": "", "ErrorMsg": "任务不存在"}
            return {"Response": {"Data": data, "RequestId": rid}}
        return {"Response": {"Error": {"Code": "InvalidAction", "Message": "unknown action " + action}, "RequestId": rid}}

    def ocr_call(self, f):
        try:  # a '+' left unescaped in a form value arrives as a space
            raw = base64.b64decode(f.get("image", "").replace(" ", "+"))
        except ValueError:
            raw = b""
        lines = ocr(raw) if raw else None
        if lines is None:
            return {"error_code": 216201, "error_msg": "image format error", "log_id": random.getrandbits(40)}
        return {"words_result": [{"words": l} for l in lines], "words_result_num": len(lines), "log_id": random.getrandbits(40)}

    def sms(self, f):
        mobile = f.get("mobile", "")
        if not mobile:
            return {"code": 414, "msg": "参数错误", "desc": "mobile 不能为空", "obj": ""}
        n = min(max(int(f.get("codeLen") or 6), 4), 10)
        code = "".join(random.choice("0123456789") for _ in range(n))
        MEM["sms"][mobile] = code
        print("SMS code for %s: %s" % (mobile, code), flush=True)
        return {"code": 200, "msg": str(random.randint(10 ** 8, 10 ** 9)), "obj": code, "desc": ""}

    # ---- admin ----
    def admin(self, name):
        if name == "state":
            return {"ok": True, "users": S["users"], "orders": S["orders"], "settings": S["settings"], "sms": MEM["sms"]}
        a = json.loads(self.body.decode("utf-8") or "{}")
        with LOCK:
            if name == "set_vip":
                u = find_user(username=a.get("username"))
                if u is None:
                    return {"ok": False, "msg": "no user"}
                u.update(isVip=int(a.get("isVip", 0)), vipType=str(a.get("vipType", "")), vipDay=str(a.get("vipDay", "")))
            elif name == "offer_update":
                S["settings"]["update"] = a if int(a.get("versionCode", 0)) > 0 else None
            elif name == "switch":
                S["settings"]["if_need_vip"] = bool(a.get("if_need_vip"))
            elif name == "corrupt_next_objkey":
                MEM["corrupt"] = True
            elif name == "reset":
                S.clear()
                S.update(default_state())
                reset_mem()
            else:
                return {"ok": False, "msg": "unknown admin call " + name}
            save()
        return {"ok": True}


def policy_html(title):
    js = "".join("function %s(v){put('%s',v)}" % (fn, fn) for fn in (
        "setOSVersion", "setAppVersion", "setPhoneModel", "setPhoneBrand", "setSDKVersion", "setCompany",
        "textModify", "setVipContent", "setNotice", "setQQ"))
    rows = "".join('<p>%s：<span id="%s"></span></p>' % (fn, fn) for fn in (
        "textModify", "setCompany", "setAppVersion", "setOSVersion", "setSDKVersion", "setPhoneBrand",
        "setPhoneModel", "setVipContent", "setNotice", "setQQ"))
    return ('<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title><script>'
            'function put(id,v){var e=document.getElementById(id);if(e)e.textContent=v;}%s</script></head>'
            '<body><h1>%s（替身服务器页面）</h1>%s</body></html>' % (title, js, title, rows))


# ---- app server api/... (called under LOCK; f = form values) ----
def new_user(f):
    uid = str(S["next_id"])
    S["next_id"] += 1
    u = {"id": uid, "username": f["username"], "pwd": f.get("pwd", ""), "nickName": f.get("nickName") or f["username"],
         "loginType": f.get("loginType", "1"), "isVip": 0, "vipType": "", "vipDay": "", "vipTimes": "0",
         "orderNo": "", "openVipFaild": False}
    S["users"][uid] = u
    return u


def api_register(h, f):
    if not f.get("username") or not f.get("pwd"):
        return {"code": -1, "msg": "账号或密码不能为空"}
    if find_user(username=f["username"]):
        return {"code": 1, "msg": "用户已存在"}
    u = new_user(f)
    save()
    return {"code": 200, "msg": "注册成功", "obj": public_user(u)}


def api_login(h, f):
    u = find_user(username=f.get("username", ""))
    if u is None:
        return {"code": -1, "msg": "账号不存在"}
    if u["pwd"] != f.get("pwd"):
        return {"code": -1, "msg": "账号或密码错误"}
    return {"code": 200, "msg": "登录成功", "obj": public_user(u)}


def api_update_psw(h, f):
    u = find_user(username=f.get("username", ""))
    if u is None or u["pwd"] != f.get("oldPsw"):
        return {"code": -1, "msg": "原密码错误"}
    if not f.get("newPsw"):
        return {"code": -1, "msg": "新密码不能为空"}
    u["pwd"] = f["newPsw"]
    save()
    return {"code": 200, "msg": "修改成功", "obj": public_user(u)}


def api_user_is_vip(h, f):
    u = S["users"].get(f.get("userId", ""))
    return {"code": 200, "msg": "ok", "obj": public_user(u) if u else {"isVip": 0}}


def api_app_is_renew(h, f):
    up = S["settings"]["update"]
    try:
        sent = int(f.get("versionCode") or 0)
    except ValueError:
        sent = 0
    if not up or int(up.get("versionCode", 0)) <= sent:
        return {"code": 201, "msg": "已是最新版本"}
    return {"code": 200, "msg": "ok", "obj": {
        "isRenew": 1 if up.get("force") else 0, "apkUrl": up.get("apkUrl") or h.origin() + "apk/update.apk",
        "versionName": str(up.get("versionName", "")), "renewContent": str(up.get("content", "")), "appName": ""}}


def api_ad_config(h, f):
    ids = {k: "standin-" + k[:-2].lower() for k in ("adAppId", "splashCodeId", "videoCodeId", "dialogCodeId", "bannerCodeId")}
    ch = {k: "1.0.0" for k in ("three", "tencent", "huawei", "xiaomi", "oppo", "vivo", "baidu", "honor")}
    return dict(code=200, msg="ok", status=1, closeAd=0, vacationNormal=0, adGeneralMode=0, isShowSplashAd=0,
                umengId="standin-umeng", **ids, **ch)


def api_create_order(h, f):
    good = next((g for g in GOODS if g["productId"] == f.get("productId")), None)
    if not (f.get("userId") or f.get("username")):
        return {"code": -1, "msg": "请先登录"}
    if good is None:
        return {"code": -1, "msg": "商品不存在"}
    no = "SI%s%04d" % (time.strftime("%Y%m%d%H%M%S"), random.randint(0, 9999))
    S["orders"][no] = {"orderNo": no, "userId": f.get("userId", ""), "username": f.get("username", ""),
                       "productId": good["productId"], "payWay": f.get("payWay", ""), "price": good["productPrice"],
                       "payStatus": 0}
    save()
    return {"code": 200, "msg": "ok", "obj": {"orderNo": no, "payUrl": h.origin() + "pay/h5?orderNo=" + no,
                                              "productId": good["productId"], "price": good["productPrice"]}}


def api_query_order(h, f):
    o = S["orders"].get(f.get("orderNo", ""))
    if o is None:
        return {"code": -1, "msg": "订单不存在"}
    return {"code": 200, "msg": "未支付", "obj": {"orderNo": o["orderNo"], "payStatus": 0}}


API = {
    "queryAdIdByPackage": api_ad_config,
    "getPolicyInfo": lambda h, f: signed({"pageUrl": "privacy_policy.html"}),
    "getPrivateSdkInfo": lambda h, f: signed({"pageUrl": "sdk_list.html"}),
    "doRegisterOnNew": api_register,
    "doLoginOnNew": api_login,
    "updatePswOnNew": api_update_psw,
    "updateVip": lambda h, f: {"code": 1, "msg": "订单未支付，会员未开通"},
    "userIsVip": api_user_is_vip,
    "switch/getSwitchValueByParam": lambda h, f: {"code": 200, "msg": "ok",
                                                  "data": {"if_need_vip": S["settings"]["if_need_vip"]}},
    "appIsRenew": api_app_is_renew,
    "getVipPriceConfig": lambda h, f: {"code": 200, "msg": "ok", "obj": GOODS},
    "getActivityConfig": lambda h, f: {"code": 200, "msg": "ok", "obj": {
        "activeName": "限时特惠", "activeType": 3, "downTimeMills": 2 * 3600 * 1000,
        "saleBanner": "", "backgroundUrl": "", "imageUrl": ""}},
    "createOrder": api_create_order,
    "queryOrder": api_query_order,
}


def main():
    global DATA, MEDIA, OSS, PORT
    ap = argparse.ArgumentParser(description="stand-in server")
    ap.add_argument("--port", type=int, default=18767)
    ap.add_argument("--data", default=os.path.dirname(os.path.abspath(__file__)))
    a = ap.parse_args()
    PORT, DATA = a.port, os.path.abspath(a.data)
    MEDIA, OSS = os.path.join(DATA, "media"), os.path.join(DATA, "oss")
    for d in (MEDIA, OSS):
        os.makedirs(d, exist_ok=True)
    S.update(default_state())
    store = os.path.join(DATA, "store.json")
    if os.path.exists(store):
        with open(store, encoding="utf-8") as f:
            S.update(json.load(f))
    reset_mem()
    make_media()
    server = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    print("standin listening on %d" % PORT, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
