#!/usr/bin/env python3
"""Stand-in for the app's backend (every https host the request classes name).

One command:  python3 stubs/server/server.py [--port N]   (default 8765, 0 = any free port)
Listens on 127.0.0.1 only; the first stdout line is "listening on <port>"; each request and each
SMS code it makes are logged on stdout. The app reaches it through the Java system property
hh.server (see TimCallbackHub.performRequest), which swaps scheme and host and keeps the path.

Answers are JSON in the app's HHModel envelope: {"status": 200, "message": "ok", "data": ...};
any other status is an error whose message the app shows. State is kept in memory.
Routes live in one table, path -> handler(req, state); every stubs/server/*_routes.py module
present is imported at start and its register(routes, state) called.
Control paths for tests (the far side: doctor, billing): POST /_control/<name>.
"""
import glob
import importlib.util
import json
import os
import random
import sys
import threading
import time
import uuid as uuidlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse


class State:
    def __init__(self):
        self.lock = threading.RLock()
        self.sms = {}            # phone -> code
        self.access = {}         # access token (app login) -> phone
        self.users = {}          # userToken -> user dict
        self.uuid_seq = 100000
        self.members = {}        # owner userToken -> [member dict]
        self.protocol = {"version": "1", "userDoc": "Service agreement", "privateDoc": "Privacy policy",
                         "updateContent": "Please read the Service agreement and the Privacy policy."}
        self.agreed = {}         # userToken or "" -> version
        # remote config: the SDK service config (RemoteConfig) and common settings by key
        self.config = {"app": {"isBuyDrug": True, "changeDoctorTime": 0, "isFaceOAuth": False,
                               "appTVConfig": json.dumps({"translation": []}),
                               "appJsonConfig": json.dumps({"inviteInVideo": True})},
                       "common": {"app_wmp_translation": json.dumps(
                           {"languageList": [{"name": "English", "lang": "en"}, {"name": "Chinese", "lang": "zh"}]})}}
        self.orders = {}         # orderId -> order dict
        self.doctor = {"doctorid": "D1", "id": "D1", "name": "Dr. Stand-in", "title": "General practice",
                       "login": {"uuid": 900001}}
        self.uploads = []
        self.logs = []
        self.granted = {}        # userToken -> product dict, only set through /_control/grant
        self.clock_offset = 0    # ms added to the server's clock (/_control/clock)

    def new_user(self, phone, name=None):
        with self.lock:
            self.uuid_seq += 1
            token = uuidlib.uuid4().hex
            user = {"uuid": self.uuid_seq, "userToken": token, "name": name or phone, "phoneNum": phone,
                    "tencentUserSign": "sig-" + token[:12], "isAccount": True}
            self.users[token] = user
            self.members[token] = []
            return user

    def user_by_phone(self, phone):
        for u in self.users.values():
            if u["phoneNum"] == phone:
                return u
        return None

    def user_by_uuid(self, uuid):
        for u in list(self.users.values()):
            if str(u.get("uuid")) == str(uuid):
                return u
        return None


def ok(data=None, message="ok"):
    return {"status": 200, "message": message, "data": data}


def fail(status, message):
    return {"status": status, "message": message, "data": None}


def now_ms():
    return int(time.time() * 1000)


def log(*args):
    print(*args, flush=True)


# --- request helpers -------------------------------------------------------------------------

def user_of(req, state):
    token = req.p.get("userToken") or ""
    return state.users.get(token)


def need_user(req, state):
    u = user_of(req, state)
    if u is None:
        raise Reply(fail(401, "login required"))
    return u


class Reply(Exception):
    def __init__(self, body):
        self.body = body


def user_info(state, u):
    product = state.granted.get(u["userToken"])
    info = dict(u)
    info["product"] = product  # None unless a test granted one
    return info


# --- routes ----------------------------------------------------------------------------------

def r_init_time(req, state):
    return ok({"time": now_ms() + state.clock_offset})


def r_send_code(req, state):
    phone = str(req.p.get("phone") or "")
    if len(phone) < 5:
        return fail(400, "invalid phone number")
    code = "%06d" % random.randint(0, 999999)
    with state.lock:
        state.sms[phone] = code
    log("SMS code for %s: %s" % (phone, code))
    return ok(None)


def r_sms_check(req, state):
    phone = str(req.p.get("phone") or "")
    code = str(req.p.get("code") or "")
    with state.lock:
        if not code or state.sms.get(phone) != code:
            return fail(400, "wrong verification code")
        del state.sms[phone]
        new = state.user_by_phone(phone) is None
        if new:
            state.new_user(phone)
        access = uuidlib.uuid4().hex
        state.access[access] = phone
    return ok({"token_type": "Bearer", "access_token": access, "anonymous": False, "newUser": 1 if new else 0})


def r_partner_token(req, state):
    auth = req.headers.get("Authorization") or ""
    access = auth[7:] if auth.startswith("Bearer ") else ""
    phone = state.access.get(access)
    if phone is None:
        return fail(401, "not logged in")
    return ok({"userToken": state.user_by_phone(phone)["userToken"]})


def r_user_info(req, state):
    u = need_user(req, state)
    other = str(req.p.get("patientUuid") or u["uuid"])  # another user: its public profile only
    if other != str(u["uuid"]):
        o = state.user_by_uuid(other)
        return ok({k: o[k] for k in ("uuid", "name", "phoneNum")}) if o else fail(404, "no such user")
    return ok(user_info(state, u))


def r_third_party(req, state):
    key = str(req.p.get("jsonBody") or "")
    if not key:
        return fail(400, "no account data")
    with state.lock:
        u = state.user_by_phone("third:" + key) or state.new_user("third:" + key)
    return ok({"userToken": u["userToken"]})


def r_protocol_get(req, state):
    p = dict(state.protocol)
    if str(req.p.get("docVersion") or "") == p["version"]:
        p["updateContent"] = ""  # the caller has this version already
    return ok(p)


def r_protocol_agree(req, state):
    version = str(req.p.get("docVersion") or "")
    if version != state.protocol["version"]:
        return fail(400, "unknown protocol version")
    state.agreed[req.p.get("userToken") or ""] = version
    return ok({})


def r_app_config(req, state):
    return ok(state.config["app"])


def r_common_config(req, state):
    key = str(req.p.get("configKey") or "")
    if key not in state.config["common"]:
        return fail(404, "no config " + key)
    return ok({"itemKey": key, "itemValue": state.config["common"][key]})


def r_activate(req, state):
    # Activation codes are never accepted here, whoever asks.
    return fail(400, "activation code is invalid")


def r_members(req, state):
    u = need_user(req, state)
    ms = state.members[u["userToken"]]
    for m in ms:  # a member whose base form (sex, birthday) is still empty is asked to complete it
        m["fillUserBaseForm"] = not (m["sex"] and m["birthday"])
    return ok({"user": user_info(state, u), "memberList": ms, "haveList": bool(ms), "canAddMember": len(ms) < 6})


def r_member_add(req, state):
    u = need_user(req, state)
    with state.lock:
        state.uuid_seq += 1
        m = {"uuid": state.uuid_seq, "userToken": uuidlib.uuid4().hex, "name": req.p.get("name") or "",
             "relation": req.p.get("relation") or "", "sex": req.p.get("sex") or "", "birthday": int(req.p.get("birthday") or 0)}
        state.members[u["userToken"]].append(m)
    return ok(m)


def r_member_update(req, state):
    u = need_user(req, state)
    for m in state.members[u["userToken"]]:
        if str(m["uuid"]) == str(req.p.get("memberUuid") or req.p.get("uuid")):
            for k in ("name", "relation", "sex", "birthday"):
                if k in req.p:
                    m[k] = req.p[k]
            return ok(m)
    return fail(404, "member not found")


def r_member_delete(req, state):
    u = need_user(req, state)
    before = len(state.members[u["userToken"]])
    state.members[u["userToken"]] = [m for m in state.members[u["userToken"]]
                                     if str(m["uuid"]) != str(req.p.get("memberUuid") or req.p.get("uuid"))]
    return ok(True) if len(state.members[u["userToken"]]) < before else fail(404, "member not found")


def find_order(req, state):
    o = state.orders.get(str(req.p.get("orderId") or ""))
    if o is None:
        raise Reply(fail(404, "order not found"))
    return o


def r_order_create(req, state):
    u = need_user(req, state)
    with state.lock:
        oid = "O%d" % (len(state.orders) + 1)
        order = {"orderId": oid, "roomId": 7000 + len(state.orders), "userToken": u["userToken"],
                 "uuid": u["uuid"], "status": "calling", "orderType": req.p.get("orderType") or "video",
                 "createTime": now_ms(), "log": []}
        state.orders[oid] = order
    log("order %s created by %s" % (oid, u["uuid"]))
    return ok({"orderId": oid, "roomId": order["roomId"], "realPatientUuid": u["uuid"]})


def r_order_room(req, state):
    return ok(str(find_order(req, state)["roomId"]))


def r_order_info(req, state):
    """A running call for someone joining it: who called, the doctor, whether it is too late."""
    o = find_order(req, state)
    caller = next((u for u in state.users.values() if u["userToken"] == o["userToken"]), {})
    late = o["status"] != "calling" and o["status"] != "accept"
    return ok({"orderId": o["orderId"], "callUser": {"name": caller.get("name"), "uuid": caller.get("uuid"),
                                                     "photourl": caller.get("photourl")},
               "doctor": o.get("doctor") or state.doctor, "timeout": late})


def r_order_detail(req, state):
    o = find_order(req, state)
    return ok({"order": {"orderId": o["orderId"], "orderType": o["orderType"], "status": o["status"]}})


def r_expert_detail(req, state):
    find_order(req, state)
    return ok({"doctor": state.doctor})


def r_doctor(req, state):
    return ok(state.doctor)


def r_room_check(req, state):
    o = state.orders.get(str(req.p.get("famOrderId") or ""))
    if o is None:
        return ok({"orderStatus": "hangup", "userStatus": ""})
    return ok({"orderStatus": o["status"], "userStatus": o.get("userStatus", "")})


def r_order_status(req, state):
    o = find_order(req, state)
    status = str(req.p.get("orderStatus") or req.p.get("status") or "")
    if status and status != "many_user_video":
        o["status"] = status
    return ok({"orderId": o["orderId"]})


def r_order_type(req, state):
    o = find_order(req, state)
    o["orderType"] = str(req.p.get("orderType") or o["orderType"])
    return ok({})


def r_order_log(req, state):
    o = state.orders.get(str(req.p.get("orderId") or ""))
    state.logs.append({"path": req.path, "params": req.p})
    if o is not None:
        o["log"].append(req.p)
    return ok({})


def r_hangup(req, state):
    o = find_order(req, state)
    o["status"] = "hangup"
    return ok({"orderId": o["orderId"]})


def r_heartbeat(req, state):
    o = find_order(req, state)
    o["heartbeat"] = now_ms()
    return ok({})


def r_log(req, state):
    with state.lock:
        state.logs.append({"path": req.path, "params": req.p})
    return ok({})


def r_upload(req, state):
    with state.lock:
        fid = len(state.uploads) + 1
        state.uploads.append({"id": fid, "path": req.path, "size": len(req.raw), "params": req.p})
    return ok({"id": fid, "url": "https://sec.api.example/orderapp/file/%d" % fid})


def r_qr(req, state):
    code = uuidlib.uuid4().hex[:16]
    url = "https://wmp.api.example/qr/" + code
    if req.path.endswith("generateUploadQrCode"):
        return ok({"codeUrl": url})
    return ok({"qrCode": url})


def r_face_token(req, state):
    # the face page's token request (BDTokenConfig) sends its own URL and an empty body: no user
    return ok({"access_token": uuidlib.uuid4().hex})


def r_drug_count(req, state):
    return ok({"content": json.dumps({"drugOrderId": req.p.get("drugOrderId"), "count": req.p.get("count")})})


def r_save(req, state):
    state.logs.append({"path": req.path, "params": req.p})
    return ok({})


def r_version(req, state):
    return ok({"versionUpdate": None})


# --- control paths (tests play the doctor side and billing) -----------------------------------

def c_order_state(req, state):
    o = find_order(req, state)
    o["status"] = str(req.p.get("state") or o["status"])
    log("order %s -> %s (control)" % (o["orderId"], o["status"]))
    return ok({})


def c_grant(req, state):
    u = need_user(req, state)
    state.granted[u["userToken"]] = {"productServiceId": req.p.get("productServiceId") or "1",
                                     "productRightsList": []}
    return ok({})


def c_sms(req, state):
    return ok(state.sms.get(str(req.p.get("phone") or "")))


def c_clock(req, state):
    state.clock_offset = int(req.p.get("offsetMs") or 0)
    return ok({})


def c_protocol(req, state):
    for k in ("version", "userDoc", "privateDoc", "updateContent"):
        if k in req.p:
            state.protocol[k] = str(req.p[k])
    return ok(state.protocol)


def build_routes():
    R = {
        "/login/sdkInitTime": r_init_time,
        "/login/sendCode": r_send_code,
        "/login/smsCode": r_sms_check,
        "/partner/h5/acmemed/token": r_partner_token,
        "/login/versionUpdate": r_version,
        "/user/userInfo": r_user_info,
        "/api/user/thirdPart/getUserInfo": r_third_party,
        "/orderapp/system/getConfirmContentVersion.do": r_protocol_get,
        "/orderapp/system/agreeConfirmContentVersion.do": r_protocol_agree,
        "/sdkConfig/getConfig": r_app_config,
        "/appWeb/v1.0/commonConfig": r_common_config,
        "/product/activeCode1": r_activate,
        "/user/getMembers": r_members,
        "/user/addMember": r_member_add,
        "/user/updateMember": r_member_update,
        "/api/user/delete": r_member_delete,
        "/user/saveIdCard": r_save,
        "/user/updateMemberRecordByVideo": r_save,
        "/order/create": r_order_create,
        "/order/getRoomId": r_order_room,
        "/order/info": r_order_info,
        "/order/orderDetail": r_expert_detail,
        "/wmp/wmp/getCalledInfoByOrderId": r_order_detail,
        "/wmp/trtc/queryOrderStatus": r_room_check,
        "/order/updateOrderStatus": r_order_status,
        "/order/updateOrderType": r_order_type,
        "/order/log": r_order_log,
        "/v2/orderByUser/hangUp": r_hangup,
        "/wmp/trtc/orderHearbeat": r_heartbeat,
        "/appWeb/v1.0/orderCollect/api/joinVideo": r_save,
        "/informationFlow/log": r_log,
        "/common-log/logo.png": r_log,
        "/familyapp": r_log,
        "/point-log/": r_log,
        "/file/file_upload_family": r_upload,
        "/api/user/health/uploadBatchDataByUserToken": r_upload,
        "/api/user/health/uploadDataByUserToken": r_upload,
        "/wmp/healthroom/generateUploadQrCode": r_qr,
        "/wmp/healthroom/generateOrderQrCode": r_qr,
        "/wmp/healthroom/checkLogin": r_save,
        "/wmp/wmp/shareWmpCard": r_save,
        "/miniprogram/sendNetMsgByWx": r_save,
        "/drug/order/updateDrugCount": r_drug_count,
        "/feedback/changeDoctor": r_save,
        "/feedback/create": r_save,
        "/feedback/satisfy": r_save,
        "/feedback/save": r_save,
        "/expert/famDoctorDetail": r_doctor,
        "/kcmenu/face/authToken": r_face_token,
        "/_control/order": c_order_state,
        "/_control/grant": c_grant,
        "/_control/sms": c_sms,
        "/_control/protocol": c_protocol,
        "/_control/clock": c_clock,
    }
    return R


class Request:
    def __init__(self, method, path, p, headers, raw):
        self.method, self.path, self.p, self.headers, self.raw = method, path, p, headers, raw


def make_handler(routes, state):
    class Handler(BaseHTTPRequestHandler):
        protocol_version = "HTTP/1.1"

        def log_message(self, fmt, *args):
            pass

        def handle_any(self):
            url = urlparse(self.path)
            p = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
            raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
            if raw and "json" in (self.headers.get("Content-Type") or ""):
                try:
                    body = json.loads(raw.decode("utf-8"))
                    if isinstance(body, dict):
                        p.update(body)
                except ValueError:
                    pass
            host = self.headers.get("X-Original-Host") or self.headers.get("Host") or ""
            log("%s %s%s %s" % (self.command, host, url.path, json.dumps(p, ensure_ascii=False)[:300]))
            # the SDK's default base URL (BaseRequest) carries the path /familyapp before each route
            path = url.path[len("/familyapp"):] if url.path.startswith("/familyapp/") else url.path
            handler = routes.get(path)
            if handler is None and url.path.startswith("/_control/order"):
                handler = routes["/_control/order"]
            if handler is None:
                self.send(404, {"status": 404, "message": "no such path: " + url.path, "data": None})
                return
            try:
                answer = handler(Request(self.command, path, p, self.headers, raw), state)
            except Reply as r:
                answer = r.body
            except Exception as e:  # a fault in a route shows as a server error
                log("error in %s: %r" % (path, e))
                self.send(500, {"status": 500, "message": "server error", "data": None})
                return
            self.send(200, answer)

        def send(self, code, obj):
            # a route answers JSON, or a file's bytes (a PNG image)
            image = isinstance(obj, bytes)
            data = obj if image else json.dumps(obj, ensure_ascii=False).encode("utf-8")
            self.send_response(code)
            self.send_header("Content-Type", "image/png" if image else "application/json; charset=utf-8")
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            self.wfile.write(data)

        do_GET = do_POST = do_PUT = do_DELETE = do_PATCH = handle_any

    return Handler


def main(argv):
    port = 8765
    if "--port" in argv:
        port = int(argv[argv.index("--port") + 1])
    state = State()
    routes = build_routes()
    server = ThreadingHTTPServer(("127.0.0.1", port), make_handler(routes, state))
    # the server's own address, for the files it serves by URL (the doctors' licence images)
    state.base_url = "http://127.0.0.1:%d" % server.server_address[1]
    here = os.path.dirname(os.path.abspath(__file__))
    for path in sorted(glob.glob(os.path.join(here, "*_routes.py"))):
        spec = importlib.util.spec_from_file_location(os.path.basename(path)[:-3], path)
        module = importlib.util.module_from_spec(spec)
        spec.loader.exec_module(module)
        module.register(routes, state)
    server.daemon_threads = True
    log("listening on %d" % server.server_address[1])
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main(sys.argv[1:])
