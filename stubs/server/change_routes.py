"""Changing doctors (stubs/server, loaded after call_routes.py, whose orders it shares).

  POST /feedback/changeDoctor {orderId}  the user leaves the order's doctor: kept on the order
                                         (changeDoctor: true); the app then ends it and orders anew
  POST /_control/call/waitRoom {phone}   the doctor side is busy: the next order of that user gets
                                         the first doctor and sends the user to its waiting room
"""

from call_routes import fail, ok


def register(routes, state):
    busy = set()   # phones of users whose next order waits in a doctor's waiting room
    create = routes["/order/create"]

    def change_doctor(req, st):
        o = state.orders.get(str(req.p.get("orderId") or ""))
        if o is None:
            return fail(404, "order not found")
        o["changeDoctor"] = True
        print("order %s: the user changes doctor" % o["orderId"], flush=True)
        return ok({})

    def order_create(req, st):
        u = state.users.get(req.p.get("userToken") or "")
        waiting = u is not None and u["phoneNum"] in busy
        if waiting:
            busy.discard(u["phoneNum"])
            req.p["doctorId"] = "D1"
        answer = create(req, st)
        if waiting and answer.get("data"):
            answer["data"]["isEnterWaitRoom"] = True
        return answer

    def wait_room(req, st):
        busy.add(str(req.p.get("phone") or ""))
        return ok({})

    routes.update({
        "/feedback/changeDoctor": change_doctor,
        "/order/create": order_create,
        "/_control/call/waitRoom": wait_room,
    })
