<%@ include file="head.jspf" %>
<% PatternActionForm paf = (PatternActionForm) request.getAttribute("paf");
   RowsForm rows = (RowsForm) request.getAttribute("rowsForm"); %>
<h1>Pen patterns</h1>
<% if (paf != null) { %><p>Selected pattern: <%= paf.getPattern() %></p><% } %>
<% if (rows != null && rows.getRowId() != null) { %>
<table>
<% for (int i = 0; i < rows.getRowId().length; i++) { %>
<tr><% for (int p = 0; p < 8; p++) { String[] col = new String[][] { rows.getRowProperty1(), rows.getRowProperty2(), rows.getRowProperty3(), rows.getRowProperty4(), rows.getRowProperty5(), rows.getRowProperty6(), rows.getRowProperty7(), rows.getRowProperty8() }[p]; %>
<td><a href="/patternUpdate.do?pattern=<%= i * 8 + p %>"><img src="<%= esc(col[i]) %>" width="16" height="16" alt="<%= i * 8 + p %>"></a></td><% } %></tr>
<% } %>
</table>
<% } %>
<form method="post" action="/patternUpdate.do" enctype="multipart/form-data">
<p>Pattern file for the selected pattern: <input type="file" name="theFile"> <input type="submit" value="Upload"></p>
</form>
</body></html>
