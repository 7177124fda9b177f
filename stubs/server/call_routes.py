"""The call: orders, TRTC rooms and the doctor's side (server half of stubs/com/tencent/trtc).

Orders (real state in state.orders, one dict per order; a doctor is assigned by the doctor side):
  POST /order/create {userToken, ...}        -> {order: {orderid}, doctor: null|doctor, isEnterWaitRoom}
  POST /order/getRoomId {orderId}            -> the order's room id (text)
  POST /order/updateOrderStatus {orderId, status}, /order/updateOrderType {orderId, orderType}
  POST /order/log {orderId, orderStatus|...} appended to the order's log
  POST /wmp/trtc/orderHearbeat {famOrderId, status, patientCount}
  POST /v2/orderByUser/hangUp {orderId, videoTime, channelId, reason}
                                             -> {orderId, question}: a question (the evaluation)
                                                only for a call that was connected
  POST /expert/famDoctorDetail {doctorUuid|orderId} -> the doctor
  GET /doctor/license.png                    the doctors' licence (`license`): a plain placeholder image
  POST /miniprogram/sendNetMsgByWx {toUuid, fromUuid} + JSON body: a message from the app to the
                                             doctor side (call_wmp, cancel, SWITCH_TO_*...), kept
                                             on the order's `signals` and passed on through IM
Rooms (the TRTC stand-in): /trtc/enter {roomId, userId, userSig} -> {session}; /trtc/poll
  {roomId, userId, session, after} -> {events: [{seq, type enter|leave|audio|video|cmd, userId,
  available, cmdId, data}]} (waits up to 10 s); /trtc/exit {roomId, userId}; /trtc/cmd {roomId,
  userId, cmdId, data(base64)} to every other member.
Doctor side (tests): POST /_control/call/{accept|hangup|refuse|dispatch|im|order|sei|join|quality|invite} {orderId, ...}
  dispatch: assigns a doctor and sends IM dispatchDoctorByONS; accept: the doctor enters the room,
  sends the ACCEPT command, then its audio and video become available; hangup: the doctor leaves
  the room; refuse: IM cancel; im {command, ...}: any IM command for the order as the doctor
  (waitUserInfo, call, busy, cancel...); order: the order with its signals, log and heartbeats; token {phone}: the
  userToken of a user who logged in with that phone (a test hands it to HHDoctor.call); sei
  {message}: the doctor's stream carries message (SEI, e.g. subtitles); join {doctorUuid, phone, leave}:
  another doctor (default D2), or the user with that phone, enters or leaves the room; quality {quality}: the network as the
  user's side measures it (TRTC 1 excellent .. 6 down); invite {phone}: the order's user (a family
  member, the doctor assigned) invites that user into the call (IM call_invite from the order's user).
"""
import base64
import json
import os
import threading
import time

DOCTORS = [
    {"doctorid": "D1", "id": "D1", "name": "Dr. Lin", "title": "Attending", "department": "General",
     "speciality": "Family medicine", "workyear": "8", "rate": "98%", "hospital": "City Hospital",
     "photourl": "", "serviceTypeStatus": "quanke", "login": {"uuid": 900001}},
    {"doctorid": "D2", "id": "D2", "name": "Dr. Wu", "title": "Chief", "department": "Cardiology",
     "speciality": "Heart", "workyear": "20", "rate": "99%", "hospital": "City Hospital",
     "photourl": "", "serviceTypeStatus": "zhuanke", "login": {"uuid": 900002}},
]


def ok(data=None):
    return {"status": 200, "message": "ok", "data": data}


def fail(status, message):
    return {"status": status, "message": message, "data": None}


class Rooms:
    def __init__(self):
        self.cond = threading.Condition()
        self.seq = 0
        self.members = {}   # roomId -> {userId: {"session", "audio", "video"}}
        self.events = []    # {seq, room, to, type, userId, ...}

    def push(self, room, sender, etype, **extra):
        """Queues one event from sender for every other member; call with cond held."""
        for to in self.members.get(room, {}):
            if to != sender:
                self.seq += 1
                e = {"seq": self.seq, "room": room, "to": to, "type": etype, "userId": sender}
                e.update(extra)
                self.events.append(e)
        self.cond.notify_all()

    def enter(self, room, user, audio=False, video=False):
        with self.cond:
            members = self.members.setdefault(room, {})
            session = members.get(user, {}).get("session", 0) + 1
            members[user] = {"session": session, "audio": audio, "video": video}
            for other, m in members.items():   # the newcomer learns who is there
                if other != user:
                    for etype, on in (("enter", True), ("audio", m["audio"]), ("video", m["video"])):
                        if on:
                            self.seq += 1
                            self.events.append({"seq": self.seq, "room": room, "to": user, "type": etype,
                                                "userId": other, "available": True})
            self.push(room, user, "enter")
            if audio:
                self.push(room, user, "audio", available=True)
            if video:
                self.push(room, user, "video", available=True)
            return session

    def leave(self, room, user):
        with self.cond:
            if self.members.get(room, {}).pop(user, None) is None:
                return False
            self.push(room, user, "leave", reason=0)
            self.events = [e for e in self.events if not (e["room"] == room and e["to"] == user)]
            return True


def register(routes, state):
    rooms = Rooms()
    state.rooms = rooms
    lock = threading.RLock()
    with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "license.png"), "rb") as f:
        license_png = f.read()
    for d in DOCTORS:
        d["license"] = state.base_url + "/doctor/license.png"

    def log(*args):
        print(*args, flush=True)

    def user_of(req):
        return state.users.get(req.p.get("userToken") or "")

    def order_of(req, key="orderId"):
        return state.orders.get(str(req.p.get(key) or ""))

    def doctor_by(uuid=None, doctor_id=None):
        for d in DOCTORS:
            if str(d["login"]["uuid"]) == str(uuid) or (doctor_id and d["doctorid"] == str(doctor_id)):
                return d
        return None

    def im_to_user(order, body, to=None):
        """Sends an IM custom message to the order's user as the doctor side (to: another user, from the order's user)."""
        im = getattr(state, "im", None)
        if im is None:
            return False
        text = json.dumps(body, ensure_ascii=False)
        with im.cond:
            im.seq += 1
            sender = str(order["doctor"]["login"]["uuid"]) if order.get("doctor") else "doctor"
            if to is not None:
                sender = str(order["uuid"])
            im.messages.append({"seq": im.seq, "to": str(to or order["uuid"]), "from": sender, "timestamp": int(time.time()),
                                "elemType": 2, "read": False,
                                "data": base64.b64encode(text.encode("utf-8")).decode("ascii")})
            im.cond.notify_all()
        log("IM %s -> %s %s" % (sender, to or order["uuid"], body.get("command")))
        return True

    # --- orders ----------------------------------------------------------------------------
    def order_create(req, st):
        u = user_of(req)
        if u is None:
            return fail(401, "login required")
        with lock:
            oid = "%d" % (800000 + len(state.orders) + 1)
            doctor = doctor_by(req.p.get("doctorUuid"), req.p.get("doctorId"))
            order = {"orderId": oid, "roomId": str(7000 + len(state.orders) + 1), "userToken": u["userToken"],
                     "uuid": u["uuid"], "status": "calling", "orderType": str(req.p.get("orderType") or "video"),
                     "doctor": doctor, "createTime": int(time.time() * 1000), "log": [], "signals": [],
                     "heartbeats": [], "connected": False}
            state.orders[oid] = order
        log("order %s created by %s, doctor %s" % (oid, u["uuid"], doctor and doctor["name"]))
        return ok({"order": {"orderid": oid, "orderType": order["orderType"]}, "doctor": doctor,
                   "isEnterWaitRoom": False})

    def order_room(req, st):
        o = order_of(req)
        return ok(o["roomId"]) if o else fail(404, "order not found")

    def order_status(req, st):
        o = order_of(req)
        if o is None:
            return fail(404, "order not found")
        o["status"] = str(req.p.get("status") or o["status"])
        return ok({"orderId": o["orderId"], "question": None})

    def order_type(req, st):
        o = order_of(req)
        if o is None:
            return fail(404, "order not found")
        o["orderType"] = str(req.p.get("orderType") or o["orderType"])
        return ok({})

    def order_log(req, st):
        o = order_of(req)
        if o is not None:
            o["log"].append(dict(req.p))
        return ok({})

    def heartbeat(req, st):
        o = order_of(req, "famOrderId")
        if o is None:
            return fail(404, "order not found")
        o["heartbeats"].append({"status": req.p.get("status"), "patientCount": req.p.get("patientCount"),
                                "time": int(time.time() * 1000)})
        return ok({})

    def hangup(req, st):
        o = order_of(req)
        if o is None:
            return fail(404, "order not found")
        o["status"] = "hangup"
        o["hangup"] = {k: req.p.get(k) for k in ("videoTime", "channelId", "reason")}
        log("order %s hung up by the user: %s" % (o["orderId"], req.p.get("reason")))
        question = {"id": 1, "orderId": o["orderId"], "title": "How was the consultation?"} if o["connected"] else None
        return ok({"orderId": o["orderId"], "question": question})

    def doctor_detail(req, st):
        d = doctor_by(req.p.get("doctorUuid"))
        if d is None and req.p.get("orderId"):
            o = order_of(req)
            d = o and o.get("doctor")
        return ok(d) if d else fail(404, "doctor not found")

    def send_to_doctor(req, st):
        body = dict(req.p)
        o = state.orders.get(str(body.get("orderId") or ""))
        if o is None:
            return fail(404, "order not found")
        o["signals"].append(body)
        log("message to the doctor %s: %s" % (body.get("toUuid"), body.get("command")))
        return ok({})

    # --- TRTC rooms ------------------------------------------------------------------------
    def trtc_enter(req, st):
        room, user = str(req.p.get("roomId") or ""), str(req.p.get("userId") or "")
        u = state.user_by_uuid(user)
        if u is None or not req.p.get("userSig") or u.get("tencentUserSign") != req.p.get("userSig"):
            return fail(-3319, "userSig check failed")
        if not any(o["roomId"] == room for o in list(state.orders.values())):
            return fail(-3316, "no such room")
        log("TRTC %s entered room %s" % (user, room))
        return ok({"session": rooms.enter(room, user)})

    def trtc_poll(req, st):
        room, user = str(req.p.get("roomId") or ""), str(req.p.get("userId") or "")
        session, after = int(req.p.get("session") or 0), int(req.p.get("after") or 0)
        deadline = time.time() + 10
        with rooms.cond:
            while True:
                m = rooms.members.get(room, {}).get(user)
                if m is None or m["session"] != session:
                    return fail(-3301, "not in the room")
                found = [{k: v for k, v in e.items() if k not in ("room", "to")} for e in rooms.events
                         if e["room"] == room and e["to"] == user and e["seq"] > after]
                left = deadline - time.time()
                if found or left <= 0:
                    return ok({"events": found})
                rooms.cond.wait(left)

    def trtc_exit(req, st):
        room, user = str(req.p.get("roomId") or ""), str(req.p.get("userId") or "")
        rooms.leave(room, user)
        log("TRTC %s left room %s" % (user, room))
        return ok({})

    def trtc_cmd(req, st):
        room, user = str(req.p.get("roomId") or ""), str(req.p.get("userId") or "")
        with rooms.cond:
            if user not in rooms.members.get(room, {}):
                return fail(-3301, "not in the room")
            rooms.push(room, user, "cmd", cmdId=int(req.p.get("cmdId") or 0), data=str(req.p.get("data") or ""))
        return ok({})

    # --- the doctor's side -----------------------------------------------------------------
    def control(req, st):
        action = req.path.rsplit("/", 1)[-1]
        o = order_of(req)
        if o is None:
            return fail(404, "order not found")
        if action == "order":
            return ok({k: v for k, v in o.items() if k != "userToken"})
        if action == "dispatch":
            o["doctor"] = doctor_by(req.p.get("doctorUuid")) or DOCTORS[0]
            im_to_user(o, {"command": "dispatchDoctorByONS", "orderId": o["orderId"], "doctor": o["doctor"]})
            return ok(o["doctor"])
        if action == "im":
            body = {k: v for k, v in req.p.items() if k != "userToken"}
            if body.get("command") in ("call", "dispatchDoctorByONS") and not o.get("doctor"):
                o["doctor"] = DOCTORS[0]
            if body.get("command") in ("call", "dispatchDoctorByONS", "cancel"):
                body.setdefault("doctor", o.get("doctor"))
                body.setdefault("uuid", o["doctor"]["login"]["uuid"] if o.get("doctor") else None)
            im_to_user(o, body)
            return ok({})
        doctor = o.get("doctor")
        if doctor is None:
            return fail(409, "no doctor assigned to order %s" % o["orderId"])
        uid = str(doctor["login"]["uuid"])
        if action == "accept":
            o["status"], o["connected"] = "accept", True
            rooms.enter(o["roomId"], uid)   # in the room, the doctor's side says ACCEPT; its streams come after
            with rooms.cond:
                rooms.push(o["roomId"], uid, "cmd", cmdId=1, data=base64.b64encode(b"ACCEPT").decode("ascii"))
                rooms.members[o["roomId"]][uid].update(audio=True, video=True)
                rooms.push(o["roomId"], uid, "audio", available=True)
                rooms.push(o["roomId"], uid, "video", available=True)
            log("doctor %s accepted order %s" % (uid, o["orderId"]))
            return ok({})
        if action == "hangup":
            o["status"] = "hangup_doctor"
            return ok({}) if rooms.leave(o["roomId"], uid) else fail(409, "the doctor is not in the room")
        if action == "sei":   # the doctor's stream carries a message (e.g. translated subtitles)
            with rooms.cond:
                rooms.push(o["roomId"], uid, "sei", data=base64.b64encode(
                    json.dumps(req.p.get("message"), ensure_ascii=False).encode("utf-8")).decode("ascii"))
            return ok({})
        if action == "quality":  # the user's network quality as TRTC reports it (onNetworkQuality)
            with rooms.cond:
                rooms.push(o["roomId"], uid, "quality", quality=int(req.p.get("quality") or 0))
            return ok({})
        if action == "join":  # another doctor (or a user {phone}) joins the room, or leaves it with {"leave": true}
            user = state.user_by_phone(str(req.p.get("phone") or ""))
            other = str(user["uuid"] if user else (doctor_by(req.p.get("doctorUuid")) or DOCTORS[1])["login"]["uuid"])
            if req.p.get("leave"):
                return ok({}) if rooms.leave(o["roomId"], other) else fail(409, "not in the room")
            rooms.enter(o["roomId"], other, audio=True, video=True)
            return ok({})
        if action == "invite":  # the order's user, in the call with its doctor, invites a family member {phone}
            u = state.user_by_phone(str(req.p.get("phone") or ""))
            if u is None:
                return fail(404, "no such user")
            im_to_user(o, {"command": "call_invite", "orderId": o["orderId"], "uuid": o["uuid"]}, to=u["uuid"])
            return ok({})
        if action == "refuse":
            o["status"] = "refused"
            im_to_user(o, {"command": "cancel", "orderId": o["orderId"], "uuid": doctor["login"]["uuid"]})
            return ok({})
        return fail(404, "no such control: " + action)

    def control_token(req, st):
        u = state.user_by_phone(str(req.p.get("phone") or ""))
        return ok({"userToken": u["userToken"], "uuid": u["uuid"]}) if u else fail(404, "no such user")

    routes.update({
        "/_control/call/token": control_token,
        "/order/create": order_create,
        "/order/getRoomId": order_room,
        "/order/updateOrderStatus": order_status,
        "/order/updateOrderType": order_type,
        "/order/log": order_log,
        "/wmp/trtc/orderHearbeat": heartbeat,
        "/v2/orderByUser/hangUp": hangup,
        "/expert/famDoctorDetail": doctor_detail,
        "/miniprogram/sendNetMsgByWx": send_to_doctor,
        "/trtc/enter": trtc_enter,
        "/trtc/poll": trtc_poll,
        "/trtc/exit": trtc_exit,
        "/trtc/cmd": trtc_cmd,
        "/doctor/license.png": lambda req, st: license_png,
    })
    for action in ("accept", "hangup", "refuse", "dispatch", "im", "order", "sei", "join", "quality", "invite"):
        routes["/_control/call/" + action] = control
