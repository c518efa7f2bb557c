<%@ include file="head.jspf" %>
<h1>Restart</h1>
<% if ("true".equals(request.getAttribute("restart"))) { %>
<p>The printer controller restarts now.</p>
<% } else { %>
<form method="post" action="/restart.do"><p><input type="submit" value="Restart the printer controller"></p></form>
<% } %>
</body></html>
