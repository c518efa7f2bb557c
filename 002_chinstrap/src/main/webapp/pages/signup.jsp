<%@ include file="head.jspf" %>
<h1>Sign up</h1>
<% if ("username".equals(request.getParameter("error"))) { %><p class="error">The user name needs at least 3 characters.</p><% } %>
<% if ("password".equals(request.getParameter("error"))) { %><p class="error">The password needs at least 6 characters.</p><% } %>
<form method="post" action="/signup.do">
<p>User name: <input name="username"> Password: <input type="password" name="password"> <input type="submit" value="Sign up"></p>
</form>
</body></html>
