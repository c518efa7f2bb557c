<%@ include file="head.jspf" %>
<% ScanDestActionForm saf = (ScanDestActionForm) request.getAttribute("saf");
   if (saf == null) saf = (ScanDestActionForm) request.getAttribute("scanDestForm"); %>
<h1>Scan destinations</h1>
<% if (saf != null) { %>
<form method="post" action="/scanUpdate.do">
<table>
<tr><th></th><th>Address</th><th>User</th><th>Password</th><th>Folder</th><th>Prefix</th><th>Count</th></tr>
<tr><td>1</td><td><input name="dest1IPsym" value="<%= esc(saf.getDest1IPsym()) %>"></td><td><input name="dest1Usersym" value="<%= esc(saf.getDest1Usersym()) %>"></td><td><input type="password" name="dest1Passwordsym" value="<%= esc(saf.getDest1Passwordsym()) %>"></td><td><input name="dest1Dirsym" value="<%= esc(saf.getDest1Dirsym()) %>"></td><td><input name="dest1Prefixsym" value="<%= esc(saf.getDest1Prefixsym()) %>"></td><td><input name="dest1Count" size="5" value="<%= esc(saf.getDest1Count()) %>"></td></tr>
<tr><td>2</td><td><input name="dest2IPsym" value="<%= esc(saf.getDest2IPsym()) %>"></td><td><input name="dest2Usersym" value="<%= esc(saf.getDest2Usersym()) %>"></td><td><input type="password" name="dest2Passwordsym" value="<%= esc(saf.getDest2Passwordsym()) %>"></td><td><input name="dest2Dirsym" value="<%= esc(saf.getDest2Dirsym()) %>"></td><td><input name="dest2Prefixsym" value="<%= esc(saf.getDest2Prefixsym()) %>"></td><td><input name="dest2Count" size="5" value="<%= esc(saf.getDest2Count()) %>"></td></tr>
<tr><td>3</td><td><input name="dest3IPsym" value="<%= esc(saf.getDest3IPsym()) %>"></td><td><input name="dest3Usersym" value="<%= esc(saf.getDest3Usersym()) %>"></td><td><input type="password" name="dest3Passwordsym" value="<%= esc(saf.getDest3Passwordsym()) %>"></td><td><input name="dest3Dirsym" value="<%= esc(saf.getDest3Dirsym()) %>"></td><td><input name="dest3Prefixsym" value="<%= esc(saf.getDest3Prefixsym()) %>"></td><td><input name="dest3Count" size="5" value="<%= esc(saf.getDest3Count()) %>"></td></tr>
<tr><td>4</td><td><input name="dest4IPsym" value="<%= esc(saf.getDest4IPsym()) %>"></td><td><input name="dest4Usersym" value="<%= esc(saf.getDest4Usersym()) %>"></td><td><input type="password" name="dest4Passwordsym" value="<%= esc(saf.getDest4Passwordsym()) %>"></td><td><input name="dest4Dirsym" value="<%= esc(saf.getDest4Dirsym()) %>"></td><td><input name="dest4Prefixsym" value="<%= esc(saf.getDest4Prefixsym()) %>"></td><td><input name="dest4Count" size="5" value="<%= esc(saf.getDest4Count()) %>"></td></tr>
</table>
<p><input type="submit" value="Save"></p>
</form>
<% } %>
</body></html>
