"""After the call: record uploads, the TV QR codes, account deletion and comments (stubs/server).

  POST /orderapp/file/file_upload_family?file_name=&last=&orderId=   the raw file is the body;
        kept in memory -> {s3key, url, fileName, size}
  POST /wmp/healthroom/generateUploadQrCode {orderId}   -> {codeUrl}: a code to upload to that order
  POST /wmp/healthroom/generateOrderQrCode {userToken}  -> {qrCode}: a code the user scans on a phone
  POST /wmp/healthroom/checkLogin {userToken}   ok once a code of the user's was scanned (each counts once), else 201
  POST /api/user/delete {userToken, remark}     deletes the account (with memberUuid: the member)
  POST /feedback/save|satisfy|create            kept per order
  POST /_control/qr/scan {userToken}            a test scans the user's latest code (the phone side)
  POST /_control/comments {orderId}             -> what was sent for that order
"""
import threading
import uuid as uuidlib


def answer(status, message, data=None):
    return {"status": status, "message": message, "data": data}


def register(routes, state):
    lock = threading.RLock()
    state.files = {}        # s3key -> {bytes, fileName, orderId}
    state.qr_codes = {}     # code -> {kind, orderId | userToken, scanned}
    state.comments = {}     # orderId -> [{path, params}]
    delete_member = routes.get("/api/user/delete")

    def user_of(req):
        return state.users.get(req.p.get("userToken") or "")

    def upload(req, state):
        if not req.raw:
            return answer(400, "empty file")
        key = "record/%s/%s" % (uuidlib.uuid4().hex[:12], req.p.get("file_name") or "file")
        with lock:
            state.files[key] = {"bytes": req.raw, "fileName": req.p.get("file_name"),
                                "orderId": req.p.get("orderId")}
        return answer(200, "ok", {"s3key": key, "url": "https://sec.api.example/orderapp/file/" + key,
                                  "fileName": req.p.get("file_name"), "size": len(req.raw)})

    def new_code(kind, **owner):
        code = uuidlib.uuid4().hex[:16]
        with lock:
            state.qr_codes[code] = dict(owner, kind=kind, scanned=False)
        return code

    def upload_qr(req, state):
        order_id = str(req.p.get("orderId") or "")
        if order_id not in state.orders:
            return answer(404, "order not found")
        return answer(200, "ok", {"codeUrl": "https://wmp.api.example/qr/" + new_code("upload", orderId=order_id)})

    def latest_code(token):
        codes = [c for c, v in state.qr_codes.items() if v.get("userToken") == token]
        return codes[-1] if codes else None

    def order_qr(req, state):
        u = user_of(req)
        if u is None:
            return answer(401, "login required")
        return answer(200, "ok", {"qrCode": "https://wmp.api.example/qr/" + new_code("order", userToken=u["userToken"])})

    def check_login(req, state):
        # any code issued to the user that was scanned and not used yet (the dialog keeps asking
        # for new codes, so the one scanned may no longer be the latest)
        token = req.p.get("userToken") or ""
        with lock:
            for code, v in state.qr_codes.items():
                if v.get("userToken") == token and v["scanned"] and not v.get("used"):
                    v["used"] = True
                    return answer(200, "ok", {})
        return answer(201, "not scanned")

    def delete_account(req, state):
        if (req.p.get("memberUuid") or req.p.get("uuid")) and delete_member is not None:
            return delete_member(req, state)
        token = req.p.get("userToken") or ""
        with lock:
            user = state.users.pop(token, None)
            state.members.pop(token, None)
        if user is None:
            return answer(401, "login required")
        print("account %s deleted: %s" % (user["uuid"], req.p.get("remark") or ""), flush=True)
        return answer(200, "ok", True)

    def feedback(req, state):
        order_id = str(req.p.get("orderId") or req.p.get("orderid") or "")
        if not order_id:
            return answer(400, "orderId missing")
        with lock:
            state.comments.setdefault(order_id, []).append({"path": req.path, "params": dict(req.p)})
        return answer(200, "ok", {})

    def c_scan(req, state):
        code = latest_code(req.p.get("userToken") or "")
        if code is None:
            return answer(404, "no code")
        state.qr_codes[code]["scanned"] = True
        return answer(200, "ok", {"code": code})

    def c_comments(req, state):
        return answer(200, "ok", state.comments.get(str(req.p.get("orderId") or ""), []))

    routes.update({
        "/orderapp/file/file_upload_family": upload,
        "/wmp/healthroom/generateUploadQrCode": upload_qr,
        "/wmp/healthroom/generateOrderQrCode": order_qr,
        "/wmp/healthroom/checkLogin": check_login,
        "/api/user/delete": delete_account,
        "/feedback/save": feedback,
        "/feedback/satisfy": feedback,
        "/feedback/create": feedback,
        "/_control/qr/scan": c_scan,
        "/_control/comments": c_comments,
    })
