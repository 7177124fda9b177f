"""Routes of the app shell's own login and version check (stubs/server/server.py loads this file).

The app's SMS login is called under https://mhealth.example/api, so its paths carry /api; they do
the work of the server's /login/sendCode, /login/smsCode and /partner/h5/acmemed/token (the code
is stored and printed in the log, checked once, tokens issued and checked).
  GET /orderapp/login/versionUpdate     -> {versionUpdate: {updateTips, downloadUrl}} once a newer
                                           version was set, else {versionUpdate: null}
  POST /_control/version {version, updateTips, downloadUrl}   a test sets the newest app version;
                                           an empty version takes it back
"""


def register(routes, state):
    state.newest_app = None  # {version, updateTips, downloadUrl} or None

    for path in ("/login/sendCode", "/login/smsCode", "/partner/h5/acmemed/token"):
        routes.setdefault("/api" + path, routes[path])

    def version_update(req, state):
        newest = state.newest_app
        info = None
        if newest is not None:
            info = {"updateTips": newest["updateTips"], "downloadUrl": newest["downloadUrl"]}
        return {"status": 200, "message": "ok", "data": {"versionUpdate": info}}

    def set_version(req, state):
        version = str(req.p.get("version") or "")
        if not version:
            state.newest_app = None
        else:
            state.newest_app = {
                "version": version,
                "updateTips": str(req.p.get("updateTips") or "Version %s is out." % version),
                "downloadUrl": str(req.p.get("downloadUrl")
                                   or "https://sec.api.example/orderapp/download/hhtv-%s.apk" % version),
            }
        print("newest app version: %s" % (version or "-"), flush=True)
        return {"status": 200, "message": "ok", "data": state.newest_app}

    routes["/orderapp/login/versionUpdate"] = version_update
    routes["/_control/version"] = set_version
