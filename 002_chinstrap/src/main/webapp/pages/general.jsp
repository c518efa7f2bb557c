<%@ include file="head.jspf" %>
<% GenericActionForm gaf = (GenericActionForm) request.getAttribute("gaf"); %>
<h1>General settings</h1>
<% if (gaf != null) { %>
<form method="post" action="/generalUpdate.do">
<p>Date: <input name="month" size="2" value="<%= gaf.getMonth() %>">/<input name="day" size="2" value="<%= gaf.getDay() %>">/<input name="year" size="4" value="<%= gaf.getYear() %>">
 Time: <input name="hour" size="2" value="<%= gaf.getHour() %>">:<input name="minute" size="2" value="<%= gaf.getMinute() %>">:<input name="second" size="2" value="<%= gaf.getSecond() %>"></p>
<p>Date format: <select name="dateFormat"><%= options(request.getAttribute("formats"), gaf.getDateFormat()) %></select></p>
<p>Units: <select name="displayUnits"><option value="0"<%= gaf.getDisplayUnits() == 0 ? " selected" : "" %>>Metric</option><option value="1"<%= gaf.getDisplayUnits() == 1 ? " selected" : "" %>>Inches</option></select></p>
<p>Time zone region: <select name="region"><%= options(request.getAttribute("regions"), gaf.getRegion()) %></select>
 <input type="submit" value="Show areas"></p>
<p>Area: <select name="area"><%= options(request.getAttribute("areas"), gaf.getArea()) %></select></p>
<p>Job status refresh (s): <input name="pmtRefresh" value="<%= esc(gaf.getPmtRefresh()) %>"></p>
<p>Active user parameter: <input name="activeParm" value="<%= esc(gaf.getActiveParm()) %>"></p>
<p><input type="checkbox" name="debugToDisk" value="1"<%= "1".equals(gaf.getDebugToDisk()) ? " checked" : "" %>> Debug to disk</p>
<p><input type="submit" name="generic" value="Save"></p>
</form>
<% } %>
</body></html>
