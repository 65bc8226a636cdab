#!/usr/bin/env python3
"""Stand-in for the app's backend (the real server cannot be had here), written from the app's
callers: the /openapi endpoints in the {"ret": ..., "data": ...} envelope, the web pages the app
opens, the object store (PUT /oss/<bucket>/<key>, served under /image/<key>) and the Ping++
webhook. Users, sessions, works, follows, boards, notices, messages, carts, orders, addresses and
wallets live in memory; tags, shop items, courses and articles come from catalogue.json. SMS and
e-mail codes are printed ("SMS <mobile> <code>", "MAIL <email> <code>").

Usage: server.py [--port N] [--xmpp-domain D --xmpp-config F]   (port 0: a free one, printed as
"PORT <n>"). With --xmpp-domain, each registered user gets the chat account user<uid>@D through
prosodyctl, with the prosody config F.
"""
import json
import os
import random
import shutil
import subprocess
import sys
import threading
import time
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

XMPP_PASSWORD = "XMPP_PASSWORD_PLACEHOLDER"  # the password the app logs in to chat with
CATALOGUE = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "catalogue.json"), encoding="utf-8"))
lock = threading.RLock()
db = {"users": {}, "tokens": {}, "codes": {}, "works": {}, "likes": set(), "comments": [], "follows": set(),
      "board": {}, "feeds": [], "notices": [], "msgs": [], "carts": {}, "orders": {}, "addresses": {},
      "wallets": {}, "history": [], "charges": {}, "feedback": [], "files": {}, "umtokens": {}, "reports": []}
seq = {"n": 1000}
XMPP_DOMAIN = None
XMPP_CONFIG = None


class Reply(Exception):
    def __init__(self, ret, data):
        self.ret, self.data = ret, data


def next_id():
    seq["n"] += 1
    return seq["n"]


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def fail(msg):
    raise Reply("FAIL", msg)


def page(items, p):
    size = int(p.get("pagesize") or 15)
    n = max(1, int(p.get("page") or 1))
    return items[(n - 1) * size:n * size]


# ---- users -------------------------------------------------------------------------------------

def new_user(mobile="", password="", nickname="", **extra):
    uid = next_id()
    u = {"id": uid, "mobile": mobile, "password": password, "nickname": nickname or mobile, "gender": 1,
         "intro": "", "avatar": "", "email": "", "created": now(), "sid": "", "apitoken": "", "tags": [],
         "bmcover": "", "bmtext": "", "dailyviews": 0, "totalviews": 0}
    u.update(extra)
    db["users"][uid] = u
    db["wallets"][uid] = 0.0
    if XMPP_DOMAIN and shutil.which("prosodyctl"):
        subprocess.call(["prosodyctl", "--config", XMPP_CONFIG, "register", "user%d" % uid, XMPP_DOMAIN, XMPP_PASSWORD],
                        stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return u


def user_json(u, me=0):
    uid = u["id"]
    rel = (1 if (me, uid) in db["follows"] else 0) | (2 if (uid, me) in db["follows"] else 0)
    out = {k: v for k, v in u.items() if k not in ("password", "sid", "apitoken")}
    out.update({"follow": sum(1 for a, b in db["follows"] if a == uid),
                "followed": sum(1 for a, b in db["follows"] if b == uid),
                "albums": sum(1 for w in db["works"].values() if w["creator"] == uid),
                "receivelikes": sum(1 for l in db["likes"] if db["works"].get(l[1], {}).get("creator") == uid),
                "bmcounts": sum(1 for m in db["board"].values() if m["uid"] == uid),
                "followrelation": rel, "relation": rel, "rank": 0})
    return out


def session_json(u):
    u["sid"] = "s%x" % random.getrandbits(64)
    u["apitoken"] = "t%x" % random.getrandbits(96)
    db["tokens"][u["apitoken"]] = u["id"]
    out = user_json(u, u["id"])
    out.update({"sid": u["sid"], "apitoken": u["apitoken"]})
    return out


def get_user(uid):
    u = db["users"].get(int(uid or 0))
    if not u:
        fail("用户不存在")
    return u


def notify(to, kind, user, title, content, objtype=0, objid=0, cover=""):
    if to == user["id"]:
        return
    db["notices"].append({"id": next_id(), "to": to, "kind": kind, "objtype": objtype, "objid": objid, "title": title,
                          "content": content, "count": 1, "updated": now(), "cover": cover, "user": user_json(user)})


def send_code(key, target, label):
    sent = db["codes"].get(key)
    if sent and time.time() - sent["at"] < 60:
        left = int(60 - (time.time() - sent["at"]))
        raise Reply("interval", {"cd": left, "msg": left})
    code = "%06d" % random.randint(0, 999999)
    db["codes"][key] = {"code": code, "at": time.time()}
    print("%s %s %s" % (label, target, code), flush=True)
    return 60


def check_code(key, code):
    sent = db["codes"].get(key)
    if not sent or sent["code"] != code:
        fail("验证码错误")


def login(p, me):
    u = next((u for u in db["users"].values() if u["mobile"] == p.get("username") or
              (u["email"] and u["email"] == p.get("username"))), None)
    if not u or u["password"] != p.get("password"):
        fail("手机号或密码错误")
    return session_json(u)


def thirdlogin(p, me):
    key = "%s:%s" % (p.get("platform"), p.get("openid"))
    u = next((u for u in db["users"].values() if u.get("openid") == key), None)
    if not u:
        avatar = p.get("avatar")
        u = new_user(nickname=p.get("nickname") or "", openid=key, gender=1 if p.get("gender") == "1" else 0,
                     avatar="" if avatar in (None, "null") else avatar)
    return session_json(u)


def register(p, me):
    mobile = p.get("mobile", "")
    if any(u["mobile"] == mobile for u in db["users"].values()):
        fail("该手机号已注册")
    if not db["codes"].get("reg:" + mobile, {}).get("checked"):
        fail("请先验证手机号")
    new_user(mobile, p.get("password", ""), p.get("nickname") or mobile)
    return "注册成功"


def send_reg(p, me):
    if any(u["mobile"] == p.get("mobile") for u in db["users"].values()):
        fail("该手机号已注册")
    return send_code("reg:" + p.get("mobile", ""), p.get("mobile"), "SMS")


def validate_reg(p, me):
    check_code("reg:" + p.get("mobile", ""), p.get("captcha"))
    db["codes"]["reg:" + p["mobile"]]["checked"] = True
    return "验证成功"


def send_forget(p, me):
    if not any(u["mobile"] == p.get("mobile") for u in db["users"].values()):
        fail("该手机号未注册")
    return send_code("forget:" + p.get("mobile", ""), p.get("mobile"), "SMS")


def validate_forget(p, me):
    check_code("forget:" + p.get("mobile", ""), p.get("captcha"))
    token = "r%x" % random.getrandbits(48)
    db["codes"]["forget:" + p["mobile"]]["token"] = token
    return token


def edit_forget(p, me):
    """Sets a new password with the token from the SMS check, or with the code of the e-mail."""
    account = p.get("mobile", "")
    key = ("mail:" if "@" in account else "forget:") + account
    sent = db["codes"].get(key)
    if not sent or p.get("code") not in (sent.get("token"), "@" in account and sent["code"]):
        fail("验证已失效，请重新获取验证码")
    u = next((u for u in db["users"].values() if account in (u["mobile"], u["email"])), None)
    if not u:
        fail("账号不存在")
    u["password"] = p.get("newpwd") or p.get("password")
    del db["codes"][key]
    return "密码已重置"


def send_mail(p, me):
    email = p.get("email", "")
    if "@" not in email:
        fail("邮箱格式不正确")
    send_code("mail:" + email, email, "MAIL")
    return "邮件已发送"


def getuser(p, me):
    u = get_user(p.get("uid"))
    if u["id"] != me:
        u["dailyviews"] += 1
        u["totalviews"] += 1
    return user_json(u, me)


def editinfo(p, me):
    u = get_user(me)
    for k in ("nickname", "intro"):
        if k in p:
            u[k] = p[k]
    if "gender" in p:
        u["gender"] = int(p["gender"])
    return "修改成功"


def editavatar(p, me):
    get_user(me)["avatar"] = p.get("url", "")
    return "修改成功"


def follow(p, me):
    target = get_user(p.get("uid"))
    if target["id"] == me:
        fail("不能关注自己")
    if (me, target["id"]) not in db["follows"]:
        db["follows"].add((me, target["id"]))
        notify(target["id"], "normal", get_user(me), "新粉丝", "关注了你")
    return "关注成功"


def unfollow(p, me):
    db["follows"].discard((me, int(p.get("uid") or 0)))
    return "已取消关注"


def follow_list(p, me, fans):
    ids = [a for a, b in db["follows"] if b == me] if fans else [b for a, b in db["follows"] if a == me]
    return {"list": [user_json(db["users"][i], me) for i in page(sorted(ids), p)]}


# ---- works ---------------------------------------------------------------------------------------

def work_json(w, me=0):
    out = dict(w)
    out["likes"] = sum(1 for l in db["likes"] if l[1] == w["id"])
    out["comments"] = sum(1 for c in db["comments"] if c["askid"] == w["askid"])
    out["user"] = user_json(db["users"][w["creator"]], me)
    out["uid"] = w["creator"]
    return out


def works(me, pred=lambda w: True):
    return [work_json(w, me) for w in sorted(db["works"].values(), key=lambda w: -w["id"]) if pred(w)]


def addalbum(p, me):
    if not p.get("url"):
        fail("请上传图片")
    wid = next_id()
    created = time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(int(p.get("created") or time.time())))
    db["works"][wid] = {"id": wid, "url": p["url"], "simg": p["url"], "smimg": p["url"],
                        "title": p.get("description", ""), "askid": wid, "clicks": 0, "creator": me, "created": created,
                        "tag": dict({"0": "最新"}, **({p["tag"]: CATALOGUE["tags"].get(p["tag"], "")} if p.get("tag") else {})), "width": p.get("width", "0"), "height": p.get("height", "0")}
    return "发布成功"


def own_work(p, me):
    w = db["works"].get(int(p.get("albumid") or 0))
    if not w:
        fail("作品不存在")
    if w["creator"] != me:
        fail("不能修改别人的作品")
    return w


def editalbum(p, me):
    w = own_work(p, me)
    w["title"] = p.get("description", w["title"])
    if p.get("created"):
        w["created"] = time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(int(p["created"])))
    return "修改成功"


def deletealbum(p, me):
    del db["works"][own_work(p, me)["id"]]
    return "删除成功"


def getalbum(p, me):
    w = db["works"].get(int(p.get("albumid") or 0))
    if not w:
        fail("作品不存在")
    w["clicks"] += 1
    return work_json(w, me)


def likealbum(p, me):
    w = db["works"].get(int(p.get("albumid") or 0))
    if not w:
        fail("作品不存在")
    if (me, w["id"]) in db["likes"]:
        raise Reply("LIKED", "已经赞过了")
    db["likes"].add((me, w["id"]))
    notify(w["creator"], "like", get_user(me), "赞", "赞了你的作品", 0, w["id"], w["url"])
    return sum(1 for l in db["likes"] if l[1] == w["id"])


def comment(p, me):
    askid = int(p.get("askid") or 0)
    w = next((w for w in db["works"].values() if w["askid"] == askid), None)
    if not w:
        fail("作品不存在")
    if not p.get("description", "").strip():
        fail("请输入内容")
    db["comments"].append({"id": next_id(), "askid": askid, "answerid": 0, "description": p["description"],
                           "isasker": "0", "creator": me, "created": now(), "status": 1})
    notify(w["creator"], "normal", get_user(me), "评论", p["description"], 0, w["id"], w["url"])
    return "评论成功"


def comments(p, me):
    askid = int(p.get("askid") or 0)
    cs = [dict(c, user=user_json(db["users"][c["creator"]], me)) for c in db["comments"] if c["askid"] == askid]
    return {"comments": page(cs[::-1], p)}


def likers(p, me):
    wid = int(p.get("albumid") or 0)
    return {"list": [user_json(db["users"][u], me) for u in page(sorted(u for u, w in db["likes"] if w == wid), p)]}


def by_tag(p, me):
    tag = str(p.get("tag") or "0")
    ws = works(me, lambda w: tag == "0" or tag in w["tag"])
    size = int(p.get("pagesize") or 15)
    return {"albums": page(ws, p), "sumpage": max(1, (len(ws) + size - 1) // size)}


def follow_albums(p, me):
    ids = {b for a, b in db["follows"] if a == me}
    ws = works(me, lambda w: w["creator"] in ids)
    return {"list": page(ws, p), "sumpage": 1}


def by_user(p, me):
    uid = int(p.get("uid") or 0)
    return {"albums": page(works(me, lambda w: w["creator"] == uid), p)}


def reportalbum(p, me):
    db["reports"].append((me, p.get("albumid")))
    return "举报成功"


# ---- board, notices, chat --------------------------------------------------------------------------

def board_json(m, me):
    out = dict(m, user=user_json(db["users"][m["creator"]], me))
    r = db["board"].get(m.get("replyto") or 0)
    out["replybm"] = dict(id=r["id"], content=r["content"], creator=r["creator"],
                          user=user_json(db["users"][r["creator"]], me)) if r else None
    return out


def board_list(p, me):
    uid = int(p.get("uid") or 0)
    ms = [board_json(m, me) for m in sorted(db["board"].values(), key=lambda m: -m["id"]) if m["uid"] == uid]
    return {"list": page(ms, p)}


def leave(p, me, owner, content, replyto=0):
    if not content.strip():
        fail("请输入内容")
    mid = next_id()
    db["board"][mid] = {"id": mid, "uid": owner, "content": content, "cover": "", "creator": me, "created": now(),
                        "status": 1, "replyto": replyto}
    notify(owner, "normal", get_user(me), "留言", content, 0x200000, mid)
    db["feeds"].append({"uid": me, "action": "做", "dowhat": "留言", "did": str(mid), "what": content})
    return "留言成功"


def leavemessage(p, me):
    return leave(p, me, get_user(p.get("uid"))["id"], p.get("content", ""))


def reply(p, me):
    m = db["board"].get(int(p.get("bmid") or 0))
    if not m:
        fail("留言不存在")
    return leave(p, me, m["creator"], p.get("content", ""), m["id"])


def delete_board(p, me):
    m = db["board"].get(int(p.get("bmid") or 0))
    if not m or me not in (m["uid"], m["creator"]):
        fail("不能删除这条留言")
    del db["board"][m["id"]]
    return "删除成功"


def feeds(p, me):
    return {"list": [dict(f, user=user_json(db["users"][f["uid"]], me)) for f in page(db["feeds"][::-1], p)]}


def notices(p, me, kind):
    return page([{k: v for k, v in n.items() if k not in ("to", "kind")}
                 for n in db["notices"][::-1] if n["to"] == me and n["kind"] == kind], p)


def chat_key(a, b):
    return "%d-%d" % (max(a, b), min(a, b))


def contacts(p, me):
    last = {}
    for m in db["msgs"]:
        if me in (m["sender"], m["receiver"]):
            last[m["key"]] = m
    rows = []
    for m in sorted(last.values(), key=lambda m: -m["id"]):
        other = m["receiver"] if m["sender"] == me else m["sender"]
        rows.append(dict(m, status="1", user=user_json(db["users"][other], me)))
    return {"msgs": page(rows, p)}


def prev_msgs(p, me):
    key = chat_key(me, int(p.get("uid") or 0))
    ms = [dict(m, user=user_json(db["users"][m["sender"]], me)) for m in db["msgs"] if m["key"] == key]
    return {"msgs": page(ms[::-1], p)}


def postmsg(p, me):
    to = get_user(p.get("uid"))["id"]
    if not p.get("msg", "").strip():
        fail("请输入内容")
    db["msgs"].append({"id": next_id(), "key": chat_key(me, to), "sender": me, "receiver": to, "msg": p["msg"],
                       "created": now(), "status": 1})
    return "发送成功"


# ---- shop, orders, wallet, addresses ------------------------------------------------------------------

def item_json(i):
    photo = json.dumps([{"id": 1, "url": "/image/shop/%d.png" % i["id"]}])
    return dict({"selltype": 1, "views": 0, "sells": 0, "comments": 0, "reviews": 0, "status": 1, "created": now(),
                 "photos": photo, "photodes": photo}, **i)


def shop_item(sid):
    i = next((i for i in CATALOGUE["shopitems"] if i["id"] == int(sid or 0)), None)
    if not i:
        fail("商品不存在")
    return i


def cart(me):
    return db["carts"].setdefault(me, {})


def add_cart(p, me):
    i = shop_item(p.get("shopitemid"))
    count = int(p.get("count") or 1)
    row = next((c for c in cart(me).values() if c["shopitemid"] == i["id"]), None)
    total = count + (row["count"] if row else 0)
    if total < 1 or total > i["instack"]:
        fail("库存不足")
    if row:
        row["count"] = total
    else:
        cid = next_id()
        cart(me)[cid] = {"id": cid, "shopitemid": i["id"], "count": count, "priceadd": 0, "creator": me,
                         "created": now(), "removed": "0", "status": 1}
    return "已加入购物车"


def update_cart(p, me):
    row = cart(me).get(int(p.get("cartitemid") or 0))
    if not row:
        fail("购物车里没有这件商品")
    count = int(p.get("count") or 0)
    if count < 1 or count > shop_item(row["shopitemid"])["instack"]:
        fail("数量超出范围")
    row["count"] = count
    return "修改成功"


def remove_cart(p, me):
    if not cart(me).pop(int(p.get("cartitemid") or 0), None):
        fail("购物车里没有这件商品")
    return "删除成功"


def my_cart(p, me):
    return [dict(c, shopitem=item_json(shop_item(c["shopitemid"]))) for c in cart(me).values()]


def add_order(body, me):
    addr = db["addresses"].get(me, {}).get(int((body.get("address") or {}).get("id") or 0))
    if not addr:
        fail("请选择收货地址")
    items, total = [], 0.0
    for line in (body.get("shopitems") or {}).values():
        i = shop_item(line.get("shopitemid"))
        count = int(line.get("count") or 0)
        if count < 1 or count > i["instack"]:
            fail("%s 库存不足" % i["title"])
        price = i["promoprice"] or i["price"]  # as the app prices a line (ShopItem.getPrice)
        total += price * count
        items.append({"id": next_id(), "shopitemid": i["id"], "title": i["title"], "cover": "/image/shop/%d.png" % i["id"],
                      "version": 1, "count": count, "price": price, "sum": round(price * count, 2),
                      "reviewid": 0, "creator": me, "created": now(), "reviewed": "0", "status": 1})
        cart(me).pop(int(line.get("cartitemid") or 0), None)
    if not items:
        fail("请选择商品")
    delivery = 0.0 if total >= 99 else max(shop_item(i["shopitemid"])["delivery"] for i in items)
    oid = next_id()
    order = {"id": oid, "orderno": "NO%d" % oid, "title": items[0]["title"], "addressid": addr["id"],
             "address": addr["namepath"] + " " + addr["street"], "contact": addr["mobile"] or addr["phone"],
             "deliveryid": 0, "deliveryservice": "", "deliveryno": "", "deliveryfee": delivery, "paysum": round(total, 2),
             "memo": body.get("memo", ""), "tradestatus": 1, "creator": me, "created": now(), "paid": "0",
             "delivered": "0", "confirmed": "0", "reviewed": "0", "canceled": "0", "status": 1}
    for i in items:
        i.update(orderid=oid, orderno=order["orderno"])
    order["orderitems"] = items
    db["orders"][oid] = order
    return order


def history(me, kind, amount, status=1):
    db["history"].append({"id": next_id(), "walletid": me, "type": kind, "amount": amount, "excode": "", "data": "",
                          "created": now(), "creator": me, "status": status})


def charge(me, channel, amount, what):
    cid = "ch_%x" % random.getrandbits(64)
    db["charges"][cid] = {"uid": me, "what": what, "amount": amount, "paid": False}
    return {"id": cid, "object": "charge", "channel": channel, "amount": int(round(amount * 100)), "currency": "cny",
            "order_no": str(what[1]), "paid": False, "livemode": False}


def pay_order(p, me):
    order = db["orders"].get(int(p.get("orderid") or 0))
    if not order or order["creator"] != me:
        fail("订单不存在")
    if order["tradestatus"] != 1:
        fail("订单已支付")
    total = round(order["paysum"] + order["deliveryfee"], 2)
    channel = p.get("channel")
    if channel == "wallet":
        if db["wallets"][me] < total:
            fail("余额不足")
        db["wallets"][me] = round(db["wallets"][me] - total, 2)
        settle(("order", order["id"]))
        history(me, 2, -total)
        return "支付成功"
    if channel not in ("alipay", "wx"):
        fail("未知的支付方式")
    return charge(me, channel, total, ("order", order["id"]))


def settle(what):
    if what[0] == "order":
        order = db["orders"][what[1]]
        order.update(tradestatus=2, paid=now())
        for i in order["orderitems"]:
            shop_item(i["shopitemid"])["instack"] -= i["count"]


def recharge(p, me):
    amount = float(p.get("amount") or 0)
    if amount <= 0:
        fail("金额格式不正确")
    if p.get("channel") not in ("alipay", "wx"):
        fail("未知的支付方式")
    return charge(me, p["channel"], amount, ("recharge", next_id()))


def withdraw(p, me):
    amount = float(p.get("amount") or 0)
    if not p.get("account") or not p.get("realname") or not p.get("mobile"):
        fail("请填写完整的提现信息")
    if amount <= 0:
        fail("金额格式不正确")
    if db["wallets"][me] < amount:
        fail("余额不足")
    db["wallets"][me] = round(db["wallets"][me] - amount, 2)
    history(me, 1, -amount)
    return "提现申请已提交"


def webhook(body):
    """Ping++'s notice that a charge was paid: the only way a payment or recharge completes."""
    obj = ((body.get("data") or {}).get("object") or {})
    c = db["charges"].get(obj.get("id"))
    if body.get("type") != "charge.succeeded" or not c or c["paid"]:
        fail("unknown charge")
    c["paid"] = True
    if c["what"][0] == "recharge":
        db["wallets"][c["uid"]] = round(db["wallets"][c["uid"]] + c["amount"], 2)
        history(c["uid"], 0, c["amount"])
    else:
        settle(c["what"])
    return "ok"


def addresses(me):
    return db["addresses"].setdefault(me, {})


def address_fields(p, a):
    for k in ("province", "city", "area"):
        a[k] = int(p.get(k) or 0)
    for k in ("postcode", "street", "name", "mobile", "phone"):
        a[k] = p.get(k, a.get(k, ""))
    if not a["name"] or not (a["mobile"] or a["phone"]):
        fail("请填写收货人和联系电话")
    names = [n for n in (zone_name(a["province"]), zone_name(a["city"]), zone_name(a["area"])) if n]
    a["namepath"] = " ".join(names)
    return a


def zone_name(code):
    return ZONES.get(code, "")


ZONES = {110000: "北京市", 110100: "北京市", 110101: "东城区", 110102: "西城区", 110105: "朝阳区", 110108: "海淀区",
         330000: "浙江省", 330100: "杭州市", 330102: "上城区", 330106: "西湖区", 330200: "宁波市", 330203: "海曙区",
         330212: "鄞州区", 440000: "广东省", 440100: "广州市", 440104: "越秀区", 440106: "天河区", 440300: "深圳市",
         440304: "福田区", 440305: "南山区"}


def add_address(p, me):
    aid = next_id()
    addresses(me)[aid] = address_fields(p, {"id": aid, "town": 0, "isdefault": not addresses(me), "created": now()})
    return "添加成功"


def my_address(p, me):
    a = addresses(me).get(int(p.get("addressid") or 0))
    if not a:
        fail("地址不存在")
    return a


def edit_address(p, me):
    address_fields(p, my_address(p, me))
    return "修改成功"


def delete_address(p, me):
    del addresses(me)[my_address(p, me)["id"]]
    return "删除成功"


# ---- catalogue -------------------------------------------------------------------------------------

def course_json(c):
    return dict(c, created=int(time.time() * 1000), cover="/image/course/%d.png" % c["id"])


def article_json(a):
    base = "http://%s" % HOST[0]
    return dict(a, cover="/image/article/%d.png" % a["id"], originalurl="", askid=0, asktitle=a["description"], clicks="0",
                ups="0", comments="0", updated=now(), creator=0, created=now(), status=1, tags=[],
                link=base + "/openapi/viewarticle/%d" % a["id"],
                user={"id": 0, "nickname": "编辑部", "avatar": "", "tags": []})


def find(items, key, value):
    item = next((i for i in items if i["id"] == int(value or 0)), None)
    if not item:
        fail("内容不存在")
    return item


HOST = ["127.0.0.1"]

# path: (needs a session, handler)
ROUTES = {
    "/login": (False, login), "/thirdlogin": (False, thirdlogin), "/register": (False, register),
    "/sendmobileregcaptcha": (False, send_reg), "/validatemobileregcaptcha": (False, validate_reg),
    "/sendmobileforgetcaptcha": (False, send_forget), "/validatemobileforgetcaptcha": (False, validate_forget),
    "/editforgetpassword": (False, edit_forget), "/sendforgetemail": (False, send_mail),
    "/getuser": (False, getuser), "/editinfo": (True, editinfo), "/editavatar": (True, editavatar),
    "/getwallet": (True, lambda p, me: db["wallets"][me]),
    "/follow": (True, follow), "/unfollow": (True, unfollow),
    "/getfollowlist": (True, lambda p, me: follow_list(p, me, False)),
    "/getfanlist": (True, lambda p, me: follow_list(p, me, True)),
    "/feedback": (True, lambda p, me: db["feedback"].append((me, p.get("content"), p.get("contact"))) or "感谢您的反馈"),
    "/setumtoken": (True, lambda p, me: db["umtokens"].__setitem__(me, p.get("umtoken")) or "ok"),
    "/gettags": (False, lambda p, me: CATALOGUE["tags"]),
    "/getallalbumbytag": (False, by_tag), "/getfollowalbumlist": (True, follow_albums),
    "/getcomments": (False, comments), "/comment": (True, comment), "/getalbumlikelist": (False, likers),
    "/getalbum": (False, getalbum), "/likealbum": (True, likealbum), "/reportalbum": (True, reportalbum),
    "/addalbum": (True, addalbum), "/editalbum": (True, editalbum), "/deletealbum": (True, deletealbum),
    "/getallalbumbyuser": (False, by_user),
    "/getallarticle": (False, lambda p, me: {"articles": page([article_json(a) for a in CATALOGUE["articles"]], p)}),
    "/getarticle": (False, lambda p, me: article_json(find(CATALOGUE["articles"], "id", p.get("articleid")))),
    "/getboardmessagelist": (False, board_list), "/getfeeds": (False, feeds), "/leavemessage": (True, leavemessage),
    "/replyboardmessage": (True, reply), "/deleteboardmessage": (True, delete_board),
    "/getnormalntclist": (True, lambda p, me: notices(p, me, "normal")),
    "/getlikentclist": (True, lambda p, me: notices(p, me, "like")),
    "/getmymsgcontact": (True, contacts), "/getprevmsgs": (True, prev_msgs), "/postmsg": (True, postmsg),
    "/getallshopitem": (False, lambda p, me: {"shopitems": page([item_json(i) for i in CATALOGUE["shopitems"]], p)}),
    "/getshopitem": (False, lambda p, me: item_json(shop_item(p.get("shopitemid")))),
    "/getmyshopcart": (True, my_cart), "/addcartitem": (True, add_cart), "/removecartitem": (True, remove_cart),
    "/updatecartitem": (True, update_cart), "/addorder": (True, add_order),
    "/getmyorder": (True, lambda p, me: {"orders": page([o for o in db["orders"].values() if o["creator"] == me][::-1], p)}),
    "/payorder": (True, pay_order), "/recharge": (True, recharge), "/withdraw": (True, withdraw),
    "/getwallethistory": (True, lambda p, me: page([h for h in db["history"] if h["walletid"] == me][::-1], p)),
    "/getmyaddress": (True, lambda p, me: list(addresses(me).values())), "/addaddress": (True, add_address),
    "/editaddress": (True, edit_address), "/deleteaddress": (True, delete_address),
    "/getcourselist": (False, lambda p, me: {"list": page([course_json(c) for c in CATALOGUE["courses"]], p)}),
    "/getcourse": (False, lambda p, me: course_json(find(CATALOGUE["courses"], "id", p.get("id")))),
}

PAGES = {"/openapi/viewarticle/": "articles", "/openapi/course/": "courses"}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        pass

    def send(self, code, body, ctype):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def body(self):
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def do_PUT(self):
        path = urllib.parse.unquote(urllib.parse.urlsplit(self.path).path)
        if not path.startswith("/oss/"):
            return self.send(404, b"", "text/plain")
        key = path.split("/", 3)[3]
        with lock:
            db["files"][key] = self.body()
        self.send(200, b"", "text/plain")

    def do_GET(self):
        self.handle_any(b"")

    def do_POST(self):
        self.handle_any(self.body())

    def handle_any(self, raw):
        split = urllib.parse.urlsplit(self.path)
        path = urllib.parse.unquote(split.path).strip()
        if path.startswith("/image/"):
            data = db["files"].get(path[len("/image/"):])
            return self.send(200, data, "image/png") if data else self.send(404, b"", "text/plain")
        for prefix, kind in PAGES.items():
            if path.startswith(prefix):
                return self.page(kind, path[len(prefix):])
        if path == "/webhooks/pingpp":
            return self.answer(lambda: webhook(json.loads(raw or b"{}")))
        if not path.lower().startswith("/openapi/"):
            return self.send(404, b"", "text/plain")
        route = ROUTES.get(path[len("/openapi"):].lower().strip())
        if not route:
            return self.answer(lambda: fail("接口不存在"))
        p = {k: v[-1] for k, v in urllib.parse.parse_qs(split.query, keep_blank_values=True).items()}
        ctype = self.headers.get("Content-Type", "")
        if "json" in ctype:
            p = json.loads(raw or b"{}")
        else:
            p.update({k: v[-1] for k, v in urllib.parse.parse_qs(raw.decode("utf-8"), keep_blank_values=True).items()})
        needs_session, handler = route
        me = db["tokens"].get(self.headers.get("apitoken") or "", 0)
        if needs_session and (not me or str(me) != self.headers.get("apiuid")):
            return self.send_json({"ret": "LOGIN", "data": "请重新登录"})
        self.answer(lambda: handler(p, me))

    def answer(self, call):
        with lock:
            try:
                out = {"ret": "SUCCESS", "data": call()}
            except Reply as r:
                out = {"ret": r.ret, "data": r.data}
            except (ValueError, KeyError, TypeError) as e:
                out = {"ret": "FAIL", "data": "请求参数有误"}
        self.send_json(out)

    def send_json(self, out):
        self.send(200, json.dumps(out, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    def page(self, kind, ident):
        try:
            item = find(CATALOGUE[kind], "id", ident.strip("/"))
            html = "<html><head><title>%s</title></head><body><h1>%s</h1><p>%s</p></body></html>" % (
                item["title"], item["title"], item.get("description") or item.get("des", ""))
            self.send(200, html.encode("utf-8"), "text/html; charset=utf-8")
        except (Reply, ValueError):
            self.send(404, "<html><body>没有找到</body></html>".encode("utf-8"), "text/html; charset=utf-8")


def main():
    global XMPP_DOMAIN, XMPP_CONFIG
    args = sys.argv[1:]
    port = int(args[args.index("--port") + 1]) if "--port" in args else 0
    if "--xmpp-domain" in args:
        XMPP_DOMAIN = args[args.index("--xmpp-domain") + 1]
        XMPP_CONFIG = args[args.index("--xmpp-config") + 1]
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    HOST[0] = "127.0.0.1:%d" % server.server_address[1]
    print("PORT %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
