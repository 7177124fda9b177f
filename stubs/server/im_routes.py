"""Stand-in for Tencent IM's cloud, the server half of stubs/com/tencent/imsdk/v2 (V2TIMManager).

C2C custom messages are kept in memory; a user is the IM id the app logs in with (the user's
uuid as text), checked against the tencentUserSign that /user/userInfo hands out.
  POST /im/login {userID, userSig}      -> {session}; a newer login kicks the older session off
  POST /im/logout {userID}
  POST /im/poll {userID, session, after} -> {messages: [{seq, from, timestamp, elemType, data}]},
                                            waits up to 10 s for a message newer than `after`
  POST /im/send {userID, to, data}      the app side sends a custom message
  POST /im/read {userID, peer}          marks peer's messages to userID as read
  POST /_control/im/send {to, data, from="doctor"}  a test sends as the doctor side; `to` is the
                                            user's uuid or userToken, `data` a JSON object or text
Every answer carries serverTime (ms), from which the app side takes the IM server time.
"""
import base64
import json
import threading
import time


class ImState:
    def __init__(self):
        self.cond = threading.Condition()
        self.seq = 0
        self.messages = []       # dicts: seq, to, from, timestamp, elemType, data (base64), read
        self.sessions = {}       # userID -> current session number


def answer(status, message, data=None):
    return {"status": status, "message": message, "data": data, "serverTime": int(time.time() * 1000)}


def register(routes, state):
    im = ImState()
    state.im = im

    def user_by_im_id(user_id):
        for u in list(state.users.values()):
            if str(u.get("uuid")) == str(user_id):
                return u
        return None

    def put(sender, to, data):
        text = data if isinstance(data, str) else json.dumps(data, ensure_ascii=False)
        with im.cond:
            im.seq += 1
            im.messages.append({"seq": im.seq, "to": str(to), "from": str(sender), "timestamp": int(time.time()),
                                "elemType": 2, "read": False,
                                "data": base64.b64encode(text.encode("utf-8")).decode("ascii")})
            im.cond.notify_all()
            return im.seq

    def login(req, state):
        user_id, sig = str(req.p.get("userID") or ""), str(req.p.get("userSig") or "")
        u = user_by_im_id(user_id)
        if u is None or not sig or u.get("tencentUserSign") != sig:
            return answer(70003, "userSig is invalid")
        with im.cond:
            session = im.sessions.get(user_id, 0) + 1
            im.sessions[user_id] = session
            im.cond.notify_all()
        print("IM login %s (session %d)" % (user_id, session), flush=True)
        return answer(200, "ok", {"session": session})

    def logout(req, state):
        with im.cond:
            im.sessions.pop(str(req.p.get("userID") or ""), None)
            im.cond.notify_all()
        return answer(200, "ok")

    def poll(req, state):
        user_id = str(req.p.get("userID") or "")
        session = int(req.p.get("session") or 0)
        after = int(req.p.get("after") or 0)
        deadline = time.time() + 10
        with im.cond:
            while True:
                current = im.sessions.get(user_id)
                if current is None:
                    return answer(6014, "not logged in")
                if session and current != session:
                    return answer(6027, "kicked offline")
                found = [dict(m) for m in im.messages if m["to"] == user_id and m["seq"] > after]
                left = deadline - time.time()
                if found or left <= 0:
                    for m in found:
                        del m["to"]
                    return answer(200, "ok", {"messages": found})
                im.cond.wait(left)

    def send(req, state):
        user_id = str(req.p.get("userID") or "")
        if user_id not in im.sessions:
            return answer(6014, "not logged in")
        return answer(200, "ok", {"seq": put(user_id, req.p.get("to") or "", req.p.get("data") or "")})

    def read(req, state):
        user_id, peer = str(req.p.get("userID") or ""), str(req.p.get("peer") or "")
        with im.cond:
            for m in im.messages:
                if m["to"] == user_id and m["from"] == peer:
                    m["read"] = True
        return answer(200, "ok")

    def control_send(req, state):
        to = str(req.p.get("to") or "")
        u = state.users.get(to) or user_by_im_id(to)
        if u is None:
            return answer(404, "no such user: " + to)
        seq = put(req.p.get("from") or "doctor", u["uuid"], req.p.get("data") or "")
        print("IM doctor -> %s #%d" % (u["uuid"], seq), flush=True)
        return answer(200, "ok", {"seq": seq})

    routes.update({
        "/im/login": login,
        "/im/logout": logout,
        "/im/poll": poll,
        "/im/send": send,
        "/im/read": read,
        "/_control/im/send": control_send,
    })
