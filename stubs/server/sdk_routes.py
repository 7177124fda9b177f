"""Stand-in backend routes of the SDK's own screens (home, browser, drug count), loaded by
server.py: register(routes, state) adds them to its table. State stays in memory on `state`.

- /wmp/trtc/queryOrderStatus: the state of an unfinished call order (famOrderId), for rejoining.
- /drug/order/updateDrugCount: changes the count of a drug order's medicines and answers the
  order as the drug card's content (JSON text).
- /_control/drugOrder: the doctor's side prescribes (creates a drug order for a user).
- /_control/config: a test sets keys of the remote SDK config (/sdkConfig/getConfig).
"""
import json


def register(routes, state):
    state.drug_orders = {}   # drugOrderId -> {"userToken", "drugOrderId", "medicationList"}

    def user(req):
        u = state.users.get(req.p.get("userToken") or "")
        if u is None:
            raise Reply({"status": 401, "message": "login required", "data": None})
        return u

    def ok(data):
        return {"status": 200, "message": "ok", "data": data}

    def fail(status, message):
        return {"status": status, "message": message, "data": None}

    class Reply(Exception):
        def __init__(self, body):
            self.body = body

    def guarded(handler):
        def run(req, st):
            try:
                return handler(req)
            except Reply as r:
                return r.body
        return run

    def query_order_status(req):
        u = user(req)
        o = state.orders.get(str(req.p.get("famOrderId") or ""))
        if o is None or o["userToken"] != u["userToken"]:
            return fail(404, "order not found")
        calling = o["status"] == "calling"
        return ok({"orderStatus": "calling" if calling else "hangup",
                   "userStatus": "calling" if calling else "hangup"})

    def update_drug_count(req):
        u = user(req)
        order = state.drug_orders.get(str(req.p.get("drugOrderId") or ""))
        if order is None or order["userToken"] != u["userToken"]:
            return fail(404, "drug order not found")
        try:
            count = int(req.p.get("drugCount"))
        except (TypeError, ValueError):
            return fail(400, "invalid drug count")
        if count < 1:
            return fail(400, "invalid drug count")
        with state.lock:
            for m in order["medicationList"]:
                m["count"] = count
            order["informationId"] = req.p.get("informationId")
        content = {"drugOrderId": order["drugOrderId"], "medicationList": order["medicationList"]}
        return ok({"content": json.dumps(content, ensure_ascii=False)})

    def c_drug_order(req):
        u = user(req)
        with state.lock:
            oid = "D%d" % (len(state.drug_orders) + 1)
            state.drug_orders[oid] = {
                "userToken": u["userToken"], "drugOrderId": oid,
                "medicationList": [{"drugThirdId": str(req.p.get("drugThirdId") or "drug-1"),
                                    "storeId": str(req.p.get("storeId") or "store-1"),
                                    "count": int(req.p.get("count") or 1)}]}
        return ok({"drugOrderId": oid})

    def c_config(req):
        with state.lock:
            for k, v in req.p.items():
                if k != "userToken":
                    state.config["app"][k] = v
        return ok(state.config["app"])

    routes["/wmp/trtc/queryOrderStatus"] = guarded(query_order_status)
    routes["/drug/order/updateDrugCount"] = guarded(update_drug_count)
    routes["/_control/drugOrder"] = guarded(c_drug_order)
    routes["/_control/config"] = guarded(c_config)
