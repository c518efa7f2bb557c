<%@ include file="head.jspf" %>
<h1>Signed up</h1>
<p>Welcome, <%= esc(request.getParameter("username")) %>.</p>
</body></html>
